/*
 * Declares only native entry points and keeps no state in Java; calling either before the library
 * is loaded fails with UnsatisfiedLinkError.
 */
package com.synodor.util;

import java.util.List;

/**
 * Calls Lua functions by id. The natives are in the game's library, libvesuvio, which VesuvioMain
 * loads. Call them on the GL thread, where Lua runs.
 */
public class LuaJavaBridge {

	public static native void callLuaFunction(int functionId);

	/**
	 * Each string is one argument of the Lua call; an empty list calls Lua with no arguments.
	 */
	public static native void callLuaFunctionWithStringArgs(int functionId, List<String> args);
}
