package unnamed;

/** The editor control under the name the spell checker's settings know it by. */
public class HtmlEditorRootPane extends EditorPane {
}
