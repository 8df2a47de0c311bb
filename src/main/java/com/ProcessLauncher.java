/*
 * Starts an external command with the given argument array and environment on a separate thread,
 * so the caller does not wait while the process is created. The launched process is then left
 * alone: its streams and exit code are never read.
 */
package com;

import java.io.IOException;

import com.CH_co.CallTracer;
import com.CH_co.TracedThread;

/** 
 * The thread that runs the process. 
 */
class ProcessLauncher
  extends TracedThread
{
  String [] cmdArray;
  String [] envp;
  
  ProcessLauncher(String [] cmdArray, String [] envp)
  {
    super("ProcLauncher");
  
    CallTracer trace = null;
    if (CallTracer.enabled)
      trace = CallTracer.entry(ProcessLauncher.class, "ProcLauncher(String[] cmdarray, String[] envp)"); // NOI18N
    if (trace != null)
      trace.args(cmdArray, envp);
    
    this.cmdArray = cmdArray;
    this.envp = envp;
    
    if (trace != null)
      trace.exit(ProcessLauncher.class);
  }
  
  public void runTraced()
  {
    CallTracer trace = null;
    if (CallTracer.enabled)
      trace = CallTracer.entry(ProcessLauncher.class, "ProcLauncher.runTraced()"); // NOI18N
    try {
      // A null envp makes the child inherit this process's environment; an IOException, such as
      // one for a missing program, is only traced and never reaches the caller.
      Runtime.getRuntime().exec(cmdArray, envp);
    } catch (IOException ioex) {
      if (trace != null)
        trace.exception(ProcessLauncher.class, 100, ioex);
    }
    if (trace != null)
      trace.exit(ProcessLauncher.class); 
  }
}
