package unnamed;

/**
 * Placeholder until the HTML editor area lands: only the member that comx.settings reads.
 */
public class HtmlEditorRootPane
{
    public static int buildCount;
}
