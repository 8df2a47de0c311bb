package com.selteza;

/**	<DL>

	This <CODE>interface</CODE> calls for the minimum handle-it method
	for a unit of work to execute.
*/
public interface Task
{
	/**	<DL>

	The method that implements the task.
	*/	void execute();
}	// end interface Task
