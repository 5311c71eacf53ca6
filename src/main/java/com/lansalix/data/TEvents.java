package com.lansalix.data;

/**
 * What a screen does around a server call: OnStart before it, OnStop with its result, null when
 * the call failed.
 */
public interface TEvents {
	void OnStart();

	void OnStop(Object result);
}
