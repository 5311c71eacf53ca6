// Stand-in for the BeeCloud payment SDK's callback.
package cn.beecloud.async;

public interface BCCallback {
	void done(BCResult result);
}
