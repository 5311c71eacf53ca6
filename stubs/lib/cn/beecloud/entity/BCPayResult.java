// Stand-in for the BeeCloud payment SDK's payment result.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {
	private final String result, errMsg, detailInfo;
	private final int errCode;

	public BCPayResult(String result, int errCode, String errMsg, String detailInfo) {
		this.result = result;
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.detailInfo = detailInfo;
	}

	public String getResult() { return result; }
	public int getErrCode() { return errCode; }
	public String getErrMsg() { return errMsg; }
	public String getDetailInfo() { return detailInfo; }
	/** The bill's id at the payment service; none is ever made here. */
	public String getId() { return null; }
}
