package com.selteza;

/**	<DL>

	A record that adds read access and history flags to the data of
	{@link BaseRecord}.

	@see BaseRecord
*/

public class TraceRecord extends BaseRecord
{
	public boolean hasReadAccess;
	public boolean hasHistoryRecord;

	/**	<DL>

	Improve the form of a <CODE>String</CODE> representation returned by
		<CODE>Object.toString()</CODE>.

		@return A short English description of this class's data.
	*/
	public String toString()
	{
		// The superclass text follows both flags inside one bracket, so the whole record prints as
		// a single entry.
		return	"[TraceRecord: hasReadAccess="
			+ hasReadAccess
			+ ", hasHistoryRecord="
			+ hasHistoryRecord
			+ ", super="
			+ super.toString()
			+ "]";
	}	// end toString
}	// end class TraceRecord
