// Stand-in for the REST connector's connection. execute sends the command as a real HTTP GET,
// /datasnap/rest/<Class>/<Method>/<input>/<input>..., each Input URL-encoded in layout order, and
// fills the Output and ReturnValue slots, in layout order, from the reply {"result":[...]}; a reply
// {"error":"..."} or any HTTP or connection failure raises DBXException.
package com.lanronia.javaandroid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DSRESTConnection {
	private String host;
	private int port;

	public void setHost(String host) { this.host = host; }
	public void setPort(int port) { this.port = port; }

	public DSRESTCommand CreateCommand() {
		return new DSRESTCommand();
	}

	public void execute(DSRESTCommand cmd) throws DBXException {
		try {
			StringBuilder url = new StringBuilder("http://" + host + ":" + port + "/datasnap/rest/" + cmd.text.replace('.', '/'));
			for (DSRESTParameter p : cmd.parameters)
				if (p.meta.direction == DSRESTParamDirection.Input)
					url.append('/').append(URLEncoder.encode(String.valueOf(p.getValue().value), "UTF-8"));
			HttpURLConnection http = (HttpURLConnection) new URL(url.toString()).openConnection();
			http.setRequestMethod(cmd.requestType.name());
			http.setConnectTimeout(10000);
			http.setReadTimeout(30000);
			int code = http.getResponseCode();
			InputStream in = code == 200 ? http.getInputStream() : http.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) in.transferTo(body);
			http.disconnect();
			JSONObject reply = new JSONObject(body.toString("UTF-8"));
			if (code != 200 || reply.has("error"))
				throw new DBXException(cmd.text + ": " + reply.optString("error", "HTTP " + code));
			JSONArray result = reply.getJSONArray("result");
			int next = 0;
			for (DSRESTParameter p : cmd.parameters) {
				if (p.meta.direction == DSRESTParamDirection.Input) continue;
				Object v = result.get(next++);
				p.getValue().value = v == JSONObject.NULL ? null
						: "TDataSet".equals(p.meta.typeName) ? new TDataSet((JSONObject) v) : v;
			}
		} catch (DBXException e) {
			throw e;
		} catch (Exception e) {
			throw new DBXException(cmd.text + ": " + e);
		}
	}
}
