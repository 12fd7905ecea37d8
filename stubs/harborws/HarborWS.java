// Stand-in for the chain's web service (stubs/harborws): a small HTTP server on 127.0.0.1 answering the app's
// calls from its own data, as <DocumentElement> with one <RECORDS> per row. Requests come in proxy form.
package harborws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HarborWS {
	static final String BASE = "http://203.0.113.10:8087/HarborWS/";
	/** ID, MemberNo, Password, Name, MemberType, HPPoint, HPCredit, HPCoupon */
	final String[][] members = {{"1", "M1001", "gold123", "Alice Tan", "Gold", "1200", "350.50", "3"},
			{"2", "M2002", "silver456", "Ben Lee", "Silver", "300", "20.00", "1"}};
	/** MemberID, TransDate, BranchName, Amount */
	final String[][] transactions = {{"1", "2026-11-02", "Harbour Front", "58.00"},
			{"1", "2026-11-20", "Marina Bay", "120.40"}, {"2", "2026-12-01", "Airport T2", "33.90"},
			{"2", "2026-12-09", "Harbour Front", "12.00"}};
	final String[] events = {"Lounge Week", "Happy Hour", "Member Night"};
	int payments;
	/** The calls answered, in order. */
	public final List<String> calls = new ArrayList<>();
	public final HttpServer server;

	public HarborWS() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	synchronized void handle(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath(), call = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		calls.add(call);
		StringBuilder rows = new StringBuilder();
		String[] m = java.util.Arrays.stream(members).filter(r -> r[0].equals(q.get("MemberID")) || r[1].equals(q.get("MemberNo")))
				.findFirst().orElse(null);
		byte[] body;
		if (path.contains("/images/")) {
			body = Files.readAllBytes(Paths.get("stubs/harborws/images", call));
		} else {
			if (call.equals("GetLatestEvent"))
				for (int i = 0; i < events.length; i++)
					row(rows, "ID", "" + (i + 1), "Category", events[i], "BranchName", i % 2 == 0 ? "Harbour Front" : "Marina Bay",
							"Desc1", events[i] + " offer", "Desc2", "", "Desc3", "", "Desc4", "",
							"BannerImageName", "event" + (i + 1), "BannerURL", BASE + "images/event" + (i + 1) + ".png",
							"BannerWebLink", BASE + "event" + (i + 1), "CreatedBy", "admin");
			else if (call.equals("Get3Data") && m != null && m[0].equals(q.get("MemberID")) && m[1].equals(q.get("MemberNo")))
				row(rows, "HPCoupon", m[7], "HPCredit", m[6], "HPPoint", m[5]);
			else if (call.equals("Login") && m != null && m[1].equals(q.get("MemberNo")) && m[2].equals(q.get("Password")))
				row(rows, "ID", m[0], "MemberNo", m[1], "Name", m[3], "MemberType", m[4]);
			else if (call.equals("ChangePassword")) {
				boolean ok = m != null && m[2].equals(q.get("OldPassword"));
				if (ok)
					m[2] = q.get("NewPassword");
				row(rows, "Result", ok ? "OK" : "FAIL");
			} else if (call.equals("GetQRCode") && m != null)
				row(rows, "QRCode", String.format("PAY%s%06d", m[1], ++payments));
			else if (call.equals("GetTT"))
				for (String[] t : transactions)
					if (t[0].equals(q.get("MemberID")))
						row(rows, "TransDate", t[1], "BranchName", t[2], "Amount", t[3]);
			body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<DocumentElement>" + rows + "</DocumentElement>")
					.getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static void row(StringBuilder rows, String... fields) {
		rows.append("<RECORDS>");
		for (int i = 0; i < fields.length; i += 2)
			rows.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
		rows.append("</RECORDS>");
	}
}
