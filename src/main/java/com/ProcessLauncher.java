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
  
    CallTracer tc_ = null;
    if (CallTracer.enabled)
      tc_ = CallTracer.entry(ProcessLauncher.class, "ProcLauncher(String[] cmdarray, String[] envp)"); // NOI18N
    if (tc_ != null)
      tc_.args(cmdArray, envp);
    
    this.cmdArray = cmdArray;
    this.envp = envp;
    
    if (tc_ != null)
      tc_.exit(ProcessLauncher.class);
  }
  
  /**
   * Starts the process and returns without waiting for it or reading its output; a failed start is
   * only traced, never reported back.
   */
  public void runTraced()
  {
    CallTracer tc_ = null;
    if (CallTracer.enabled)
      tc_ = CallTracer.entry(ProcessLauncher.class, "ProcLauncher.runTraced()"); // NOI18N
    try {
      // A null envp makes the child inherit this process's environment.
      Runtime.getRuntime().exec(cmdArray, envp);
    } catch (IOException ioex) {
      if (tc_ != null)
        tc_.exception(ProcessLauncher.class, 100, ioex);
    }
    if (tc_ != null)
      tc_.exit(ProcessLauncher.class); 
  }
}
