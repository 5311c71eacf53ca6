// Stand-in for the BeeCloud payment SDK's result type.
package cn.beecloud.async;

public interface BCResult {
}
