package com.lansalix.data;

import com.lanronia.javaandroid.DSRESTConnection;
import com.lanronia.javaandroid.TDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TSM server's settings, in this one place, and the reading of its tables.
 */
public class SqlDBX {
	// the server stand-in on this machine, unless set otherwise
	public static String Host = "127.0.0.1";
	public static int Port = 8080;

	public static DSRESTConnection getConnection() {
		DSRESTConnection conn = new DSRESTConnection();
		conn.setHost(Host);
		conn.setPort(Port);
		return conn;
	}

	/**
	 * Each row as a map of column name to text; whole numbers without a decimal point, so that
	 * Integer.valueOf reads them, and NULL as "".
	 */
	public static List<Map<String, String>> DataSetToList(TDataSet ds) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int r = 0; r < ds.getRowCount(); r++) {
			HashMap<String, String> row = new HashMap<String, String>();
			for (int c = 0; c < ds.getColumnCount(); c++) {
				Object v = ds.getValue(r, c);
				if (v instanceof Number) {
					double d = ((Number) v).doubleValue();
					if (d == Math.rint(d)) v = ((Number) v).longValue();
				}
				row.put(ds.getColumnName(c), v == null ? "" : v.toString());
			}
			list.add(row);
		}
		return list;
	}
}
