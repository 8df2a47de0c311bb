/*
 * Saves a Properties set to a file with Properties.store, first creating any missing parent
 * folders. An IOException is traced when CallTracer is on and otherwise dropped, so the caller
 * gets no sign of failure.
 */
package com;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import com.CH_co.CallTracer;

/**
 * Writes properties to a file, creating its folder; a failure is traced.
 */
public class PropertiesWriter
{
    public static void write(File file, Properties properties)
    {
        try
        {
            // The absolute path gives a bare file name a parent, the working directory, instead of
            // null.
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null)
                dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try
            {
                properties.store(out, null);
            }
            finally
            {
                // Runs even when store throws, so the stream is always closed.
                out.close();
            }
        }
        catch (IOException e)
        {
            if (CallTracer.enabled)
                CallTracer.entry(PropertiesWriter.class, "write()").exception(PropertiesWriter.class, 100, e);
        }
    }
}
