/*
 * When run, this Runnable passes its stored flag to the editor pane's setSourceVisible; the flag
 * is not final, so it can be changed before the task runs.
 */
package unnamed;

class FlagApplyTask implements Runnable {

	private final EditorPane outer;
	boolean flag;

	FlagApplyTask(EditorPane paramOuter, boolean paramFlag) {
		outer = paramOuter;
		flag = paramFlag;
	}

	public void run() {
		outer.setSourceVisible(flag);
	}
}
