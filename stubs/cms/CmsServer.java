// Stand-in for the CMS server behind APIs.BASE_URL (it cannot be had here): see README.md.
// It keeps the CMS entries given to it at start, as ID=content, and answers a form POST of
// api=getCMS&CMSID=ID with {"data":{"CMS_Content":"content"}}, or 404 for an unknown entry.
// Start: java -cp target/classes [-Dport=8080] cms.CmsServer 32=1
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CmsServer implements HttpHandler {
    private final Map<String, String> entries;
    private final HttpServer server;

    public CmsServer(int port, Map<String, String> entries) throws IOException {
        this.entries = entries;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String content = "getCMS".equals(form.get("api")) ? entries.get(form.get("CMSID")) : null;
        String reply = content == null ? "{\"error\":\"no such CMS entry\"}"
                : "{\"data\":{\"CMS_Content\":\"" + content.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}";
        byte[] body = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(content == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> entries = new HashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            entries.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        CmsServer cms = new CmsServer(Integer.getInteger("port", 8080), entries);
        System.out.println("CMS stand-in on http://localhost:" + cms.getPort() + "/ with " + entries);
    }
}
