package com.mirito.xhby;
public class StartRunnerAccess {
	public static void print(android.view.View v) { StartRunner.print(v); }
	public static void save(android.view.View v, java.io.File f) throws Exception { StartRunner.save(v, f); }
}
