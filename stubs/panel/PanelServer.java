// Stands in for the IPTV panel (Xtream Codes / EZ server), a server that is not rebuilt: a JDK HTTP server on 127.0.0.1 serving a folder.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PanelServer {
    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter EPG = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final Map<String, String> TYPES = Map.of("m3u8", "application/vnd.apple.mpegurl",
            "ts", "video/mp2t", "mp4", "video/mp4", "xml", "application/xml", "json", "application/json",
            "png", "image/png", "jpg", "image/jpeg", "txt", "text/plain; charset=utf-8");
    private final HttpServer server;
    private final ExecutorService executor;
    private final File folder;

    private PanelServer(File folder) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "panel-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static PanelServer start(File folder) throws IOException {
        PanelServer panel = new PanelServer(folder);
        panel.server.start();
        return panel;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File xmltv = new File(folder, "xmltv.xml");
            // Only this path and get_epg_info are answered specially, and query parameters other
            // than ch_name are ignored, so each request gets the same answer whatever account it
            // names, where a panel answers per account.
            if (path.equals("/xmltv.php")) {
                serve(exchange, xmltv, "application/xml");
            } else if (path.equals("/server/get_epg_info")) {
                String channel = query(exchange.getRequestURI().getRawQuery(), "ch_name");
                // A missing xmltv.xml or a missing ch_name still gives status 200, with an empty
                // body.
                byte[] body = xmltv.isFile() && channel != null ? epg(xmltv, channel).getBytes(StandardCharsets.UTF_8) : new byte[0];
                send(exchange, 200, "text/plain; charset=utf-8", body);
            } else {
                // Any other path is a file under the folder rather than a live stream; a path that
                // leaves the folder, such as one with "..", resolves outside it and gets 404.
                File file = new File(folder, path).getCanonicalFile();
                boolean inside = file.toPath().startsWith(folder.toPath());
                String name = file.getName();
                String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
                serve(exchange, inside ? file : null, type);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void serve(HttpExchange exchange, File file, String type) throws IOException {
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        exchange.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            }
        }
        return null;
    }

    private static String epg(File xmltv, String channel) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = factory.newDocumentBuilder().parse(xmltv);
        Set<String> ids = new HashSet<>(Set.of(channel));
        NodeList channels = doc.getElementsByTagName("channel");
        for (int i = 0; i < channels.getLength(); i++) {
            Element c = (Element) channels.item(i);
            NodeList names = c.getElementsByTagName("display-name");
            for (int j = 0; j < names.getLength(); j++) {
                if (names.item(j).getTextContent().trim().equals(channel)) {
                    ids.add(c.getAttribute("id"));
                }
            }
        }
        // One block a programme, in start order as a server's query gives them.
        List<String> blocks = new ArrayList<>();
        NodeList programmes = doc.getElementsByTagName("programme");
        for (int i = 0; i < programmes.getLength(); i++) {
            Element p = (Element) programmes.item(i);
            if (ids.contains(p.getAttribute("channel"))) {
                blocks.add("starttime=" + time(p.getAttribute("start")) + "\nstoptime=" + time(p.getAttribute("stop"))
                        + "\ntitle=" + text(p, "title") + "\ndescription=" + text(p, "desc") + "\n");
            }
        }
        Collections.sort(blocks);
        return String.join("", blocks);
    }

    private static String time(String xmltvTime) {
        String t = xmltvTime.trim();
        String offset = t.length() > 14 ? t.substring(14).trim() : "";
        // A start or stop without an offset after its fourteen digits is taken as UTC before it is
        // moved to the host's default zone.
        ZoneOffset zone = offset.isEmpty() ? ZoneOffset.UTC : ZoneOffset.of(offset);
        return LocalDateTime.parse(t.substring(0, 14), XMLTV).atOffset(zone)
                .atZoneSameInstant(ZoneId.systemDefault()).format(EPG);
    }

    private static String text(Element programme, String tag) {
        NodeList nodes = programme.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim().replaceAll("\\s*\\R\\s*", " ");
    }
}
