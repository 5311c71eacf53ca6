// Stand-in for the REST connector's command: the server method's name and its parameter slots.
package com.lanronia.javaandroid;

public class DSRESTCommand {
	DSHTTPRequestType requestType;
	String text;
	DSRESTParameter[] parameters;

	public void setRequestType(DSHTTPRequestType type) {
		requestType = type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void prepare(DSRESTParameterMetaData[] metadata) {
		parameters = new DSRESTParameter[metadata.length];
		for (int i = 0; i < metadata.length; i++)
			parameters[i] = new DSRESTParameter(metadata[i]);
	}

	public DSRESTParameter getParameter(int index) {
		return parameters[index];
	}
}
