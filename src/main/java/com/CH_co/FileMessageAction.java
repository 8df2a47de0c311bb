package com.CH_co;

/**
 * The payload of a file request: the record of the file it acts on.
 */
public class FileMessageAction
{
	public final Record record;

	public FileMessageAction( Record record )
	{
		this.record = record;
	}

	/** A file's record: its key and its flag. */
	public static class Record
	{
		public final Long key;
		public final boolean flag;

		public Record( Long key, boolean flag )
		{
			this.key = key;
			this.flag = flag;
		}
	}
}
