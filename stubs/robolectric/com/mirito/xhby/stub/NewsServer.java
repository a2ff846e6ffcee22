/*
 * Stand-in for the app's news server (not the real one), for the start runner and the tests. It listens on
 * 127.0.0.1 ports 18006, 18506 and 18999, serves the static files of stubs/data and answers the xh* requests
 * over its own state.
 * Each port is a small socket front that asks for the connection's close and passes the request, as it came, to
 * one com.sun.net.httpserver server.
 * The ranking and favourites lists are read by ArticleListParser: <Root><Page><ArticleList><Article>...;
 * KanjiangsuMessage.json holds "alert", "yes", "no" (as model.AlertInfo reads them).
 */
package com.mirito.xhby.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NewsServer {
	public static final int[] PORTS = {18006, 18506, 18999};
	public static final File DATA = new File("stubs/data");
	static final String[] FIELDS = {"ArticleID", "Title", "SubTitle", "HeadNote", "Source", "Author", "Date", "Category",
			"IconPicture", "LargePictures", "DetailHtml", "Abstract"};
	static final Pattern ARTICLE = Pattern.compile("<Article>(.*?)</Article>", Pattern.DOTALL);
	static final Pattern FIELD = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL);

	public static class Article {
		public String prefix, html, text;
		public Map<String, String> f = new LinkedHashMap<String, String>();
		public String id() { return f.get("ArticleID"); }
	}
	public static class Comment {
		public int id, hits;
		public String articleId, device, text, time, day;
		public Set<String> likers = new HashSet<String>();
	}
	public static class Work {
		public int id, status, votes;
		public String title, author, phone, device, date, image;
		public byte[] bytes;
		public Set<String> voters = new HashSet<String>();
	}
	public static class Order {
		public String no, userid, productId;
		public boolean paid;
	}

	public final Map<String, Article> articles = new LinkedHashMap<String, Article>();
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	public final List<Comment> comments = new ArrayList<Comment>();
	public final Map<String, Map<Integer, String>> favourites = new HashMap<String, Map<Integer, String>>();
	public final List<Work> works = new ArrayList<Work>();
	public final List<Order> orders = new ArrayList<Order>();
	public final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<String, String>();
	public final Map<String, String> overrides = new HashMap<String, String>();
	final Map<String, Map<String, Integer>> hits = new HashMap<String, Map<String, Integer>>();
	final Set<String> featuredUsers = new HashSet<String>(), shopUsers = new HashSet<String>();
	final Random random = new Random();
	int nextId = 1;
	HttpServer inner;
	ExecutorService pool;
	final List<ServerSocket> fronts = new ArrayList<ServerSocket>();
	final List<Thread> accepts = new ArrayList<Thread>();

	/** Starts a server on fresh state. */
	public static NewsServer start() throws IOException {
		NewsServer s = new NewsServer();
		try (Stream<Path> files = Files.walk(DATA.toPath())) {
			for (Path p : files.sorted().collect(Collectors.toList())) {
				String rel = DATA.toPath().relativize(p).toString().replace('\\', '/');
				if (rel.endsWith("_ipad.xml") || rel.equals("live.xml"))
					s.load(rel.substring(0, rel.lastIndexOf('/') + 1), read(rel));
			}
		}
		s.work("秦淮夜色", "张三", "13800000001", 10, "img/w1.png");
		s.work("紫金山晨曦", "李四", "13800000002", 5, "img/w2.png");
		s.pool = Executors.newCachedThreadPool();
		s.inner = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.inner.createContext("/", s::serve);
		s.inner.setExecutor(s.pool);
		s.inner.start();
		try {
			for (int port : PORTS)
				s.front(port);
		} catch (IOException e) {
			s.stop(); // a port taken frees the others, so that one failed start does not fail the next
			throw e;
		}
		return s;
	}

	public void stop() {
		for (ServerSocket f : fronts)
			try { f.close(); } catch (IOException e) { }
		for (Thread t : accepts) // a port is free only once its accept has returned
			try { t.join(2000); } catch (InterruptedException e) { }
		inner.stop(0);
		pool.shutdownNow();
	}

	void load(String prefix, String xml) throws IOException {
		Matcher m = ARTICLE.matcher(xml);
		while (m.find()) {
			Article a = new Article();
			a.prefix = prefix;
			Matcher f = FIELD.matcher(m.group(1));
			while (f.find()) a.f.put(f.group(1), f.group(2));
			a.html = a.f.get("DetailHtml");
			a.text = a.f.get("Title") + a.f.get("Abstract") + read(a.html).replaceAll("<[^>]*>", "");
			articles.put(a.id(), a);
		}
	}

	Work work(String title, String author, String phone, int votes, String image) {
		Work w = new Work();
		w.id = nextId++;
		w.title = title; w.author = author; w.phone = phone; w.votes = votes; w.image = image;
		w.status = 1; w.device = ""; w.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		works.add(w);
		return w;
	}

	static String read(String rel) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, rel).toPath()), StandardCharsets.UTF_8);
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	// ---- the socket front: one request per connection, piped on ----

	void front(int port) throws IOException {
		final ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		fronts.add(ss);
		accepts.add(daemon(() -> {
			while (!ss.isClosed()) {
				try {
					final Socket c = ss.accept();
					daemon(() -> pipe(c));
				} catch (IOException e) {
					return;
				}
			}
		}));
	}

	static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "NewsServer");
		t.setDaemon(true);
		t.start();
		return t;
	}

	void pipe(Socket c) {
		try (Socket c2 = c; Socket s = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int b;
			while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0)
				head.write(b);
			String h = head.toString("ISO-8859-1").replaceAll("(?im)^Connection:.*\r\n", "");
			h = h.substring(0, Math.max(0, h.length() - 2)) + "Connection: close\r\n\r\n";
			final OutputStream out = s.getOutputStream();
			out.write(h.getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			daemon(() -> copy(in, out));
			copy(s.getInputStream(), c.getOutputStream());
		} catch (IOException e) {
			// the client went away
		}
	}

	static void copy(InputStream in, OutputStream out) {
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) >= 0; out.flush())
				out.write(buf, 0, n);
		} catch (IOException e) {
			// closed
		}
	}

	// ---- requests ----

	void serve(HttpExchange x) throws IOException {
		try {
			String path = URLDecoder.decode(x.getRequestURI().getRawPath().substring(1), "UTF-8");
			String raw = x.getRequestURI().getRawQuery();
			Map<String, String> q = new HashMap<String, String>();
			if (raw != null)
				for (String kv : raw.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			String logical = raw == null ? "" : URLDecoder.decode(raw.replaceAll("(^|&)deviceid=.*$", ""), "UTF-8");
			requests.add(path + (logical.isEmpty() ? "" : "?" + logical));
			byte[] body = null;
			if ("xhput".equals(path)) body = readBody(x.getRequestBody());
			Object[] r;
			synchronized (this) {
				r = answer(path, q, q.containsKey("deviceid") ? q.get("deviceid") : "", x, body);
			}
			byte[] out = r[1] instanceof byte[] ? (byte[]) r[1] : String.valueOf(r[1]).getBytes(StandardCharsets.UTF_8);
			String type = path.endsWith(".png") || path.endsWith(".jpg") ? "image/png"
					: path.endsWith(".html") || path.startsWith("xhLiveNewsArticleLD") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders((Integer) r[0], out.length == 0 ? -1 : out.length);
			if (out.length > 0) x.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			x.sendResponseHeaders(500, -1);
		} finally {
			x.close();
		}
	}

	static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		copy(in, o);
		return o.toByteArray();
	}

	static Object[] ok(Object body) { return new Object[] {200, body}; }
	static Object[] status(int code) { return new Object[] {code, ""}; }
	static int num(String s) { return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim()); }
	static String result(int code, String info) {
		return "<Result><ErrorCode>" + code + "</ErrorCode><ErrorInfo>" + info + "</ErrorInfo></Result>";
	}

	Object[] answer(String path, Map<String, String> q, String dev, HttpExchange x, byte[] body) throws IOException {
		if (overrides.containsKey(path)) return ok(overrides.get(path));
		String tel = q.get("customerTel"), wt = "WeatherAndTopPage/";
		if (path.endsWith("/comment_number_list.xml")) {
			StringBuilder s = new StringBuilder("<R>");
			String prefix = path.substring(0, path.length() - "comment_number_list.xml".length());
			for (Article a : articles.values())
				if (a.prefix.equals(prefix))
					s.append("<CommentNumber><ArticleID>").append(a.id()).append("</ArticleID><Number>")
							.append(count(a.id())).append("</Number></CommentNumber>");
			return ok(s + "</R>");
		}
		if (path.equals(wt + "UPDATE.TXT") || path.equals(wt + "POPULAR_ARTICLE_UPDATE.TXT") || path.equals(wt + "POPULAR_COMMENT_UPDATE.TXT"))
			return ok(today());
		if (path.startsWith(wt + "TopPagelist") || path.startsWith(wt + "PopularArticleTopList")) {
			String day = path.replaceAll("\\D", "");
			final Map<String, Integer> score = new HashMap<String, Integer>();
			if (path.contains("TopPagelist")) {
				if (hits.containsKey(day)) score.putAll(hits.get(day));
			} else {
				for (Comment c : comments)
					if (c.day.equals(day)) score.merge(c.articleId, 1, Integer::sum);
			}
			List<String> ids = new ArrayList<String>(score.keySet());
			ids.sort(Comparator.comparing((String id) -> -score.get(id)).thenComparing(id -> -num(id)));
			List<String> items = new ArrayList<String>();
			for (String id : ids)
				items.add(article(articles.get(id), "Hits", String.valueOf(hits.containsKey(day) && hits.get(day).containsKey(id) ? hits.get(day).get(id) : 0)));
			return ok("<Root><Page><ArticleList>" + String.join("", items) + "</ArticleList></Page></Root>");
		}
		if (path.startsWith(wt + "PopularCommentTopList")) {
			String day = path.replaceAll("\\D", "");
			List<Comment> cs = new ArrayList<Comment>();
			for (Comment c : comments)
				if (c.day.equals(day)) cs.add(c);
			cs.sort(Comparator.comparing((Comment c) -> -c.hits).thenComparing(c -> -c.id));
			return ok(commentList(cs, 0, cs.size()));
		}
		if (path.startsWith("works/")) {
			for (Work w : works)
				if (path.equals(w.image)) return ok(w.bytes);
			return status(404);
		}
		String name = path;
		switch (name) {
		case "xhLiveNews":
		case "xhFeaturedLiveNews": {
			List<Article> l = new ArrayList<Article>();
			for (Article a : articles.values())
				if (a.prefix.isEmpty() && (!q.containsKey("category") || q.get("category").equals(a.f.get("Category")))) l.add(a);
			return ok(articleItems(page(l, num(q.get("lessThan")), num(q.get("number"))), false));
		}
		case "xhHeadlineNews": {
			int cat = num(q.get("category"));
			List<Article> l = new ArrayList<Article>();
			for (Article a : articles.values())
				if (a.prefix.isEmpty() && a.f.containsKey("LargePictures") && (cat == 18 || String.valueOf(cat - 15).equals(a.f.get("Category"))))
					l.add(a);
			return ok(articleItems(page(l, 0, 10), true));
		}
		case "xhLiveNewsArticleLD":
			return articles.containsKey(q.get("id")) ? ok(html(articles.get(q.get("id")))) : status(404);
		case "xhGetNewsPaperArticleContent": {
			List<Article> l = new ArrayList<Article>();
			if (articles.containsKey(q.get("articleID"))) l.add(articles.get(q.get("articleID")));
			return ok(articleItems(l, false));
		}
		case "xhSearchFullContent": {
			List<Article> l = new ArrayList<Article>();
			for (Article a : articles.values())
				if (a.text.contains(q.get("key"))) l.add(a);
			int n = num(q.get("number")), from = Math.max(num(q.get("page")) - 1, 0) * n;
			return ok(articleItems(l.subList(Math.min(from, l.size()), Math.min(from + n, l.size())), true));
		}
		case "xhGetAndroidPushMessage": {
			StringBuilder s = new StringBuilder("<PushMessageList>");
			Matcher m = Pattern.compile("<PushMessage><ID>(\\d+)</ID>.*?</PushMessage>").matcher(read("push.xml"));
			while (m.find())
				if (num(m.group(1)) > num(q.get("moreThan"))) s.append(m.group());
			return ok(s + "</PushMessageList>");
		}
		case "xhAddMyFavorites":
			if (!articles.containsKey(q.get("id"))) return status(404);
			Map<Integer, String> fav = favourites.computeIfAbsent(dev, k -> new LinkedHashMap<Integer, String>());
			if (!fav.containsValue(q.get("id"))) fav.put(nextId++, q.get("id"));
			return status(200);
		case "xhDelMyFavorites":
			return favourites.containsKey(dev) && favourites.get(dev).values().remove(q.get("id")) ? status(200) : status(404);
		case "xhgetmyfavorites": {
			List<String> items = new ArrayList<String>();
			List<Integer> ids = new ArrayList<Integer>(favourites.getOrDefault(dev, new HashMap<Integer, String>()).keySet());
			ids.sort(Collections.reverseOrder());
			int lessThan = num(q.get("lessThan"));
			for (Integer id : ids)
				if ((lessThan == 0 || id < lessThan) && items.size() < num(q.get("number")))
					items.add(article(articles.get(favourites.get(dev).get(id)), "FavoritesID", String.valueOf(id)));
			return ok("<Root><Page><ArticleList>" + String.join("", items) + "</ArticleList></Page></Root>");
		}
		case "xhGetCommNumber":
			return ok("<R><CommentNumber><ArticleID>" + q.get("id") + "</ArticleID><Number>" + count(q.get("id")) + "</Number></CommentNumber></R>");
		case "xhGetCommList":
		case "xhGetMyCommList":
		case "xhGetLatestCommList": {
			List<Comment> cs = new ArrayList<Comment>();
			for (Comment c : comments)
				if (name.equals("xhGetLatestCommList") || (name.equals("xhGetMyCommList") ? c.device.equals(dev) : c.articleId.equals(q.get("id"))))
					cs.add(c);
			cs.sort(Comparator.comparing((Comment c) -> "Hits".equals(q.get("orderBy")) ? -c.hits : 0).thenComparing(c -> -c.id));
			return ok(commentList(cs, num(q.get("lessThan")), num(q.get("number"))));
		}
		case "xhAddMyHit":
			for (Comment c : comments)
				if (String.valueOf(c.id).equals(q.get("id"))) {
					if (!c.likers.add(dev)) return status(403);
					c.hits++;
					return status(200);
				}
			return status(404);
		case "xhGetWeatherInfo":
			return file(wt + "Weather_" + q.get("city") + "_" + q.get("type") + ".xml");
		case "xhGetFeaturedNewsVerificationCode":
		case "xhGetActivityAreaVerificationCode":
		case "xhGetUserVerificationCode":
			if (tel == null || !tel.matches("\\d{11}")) return ok(result(1, "手机号码有误"));
			codes.put(tel, String.format("%04d", random.nextInt(10000)));
			System.out.println("[NewsServer] SMS to " + tel + ": " + codes.get(tel));
			return ok(result(0, "验证码已发送"));
		case "xhFeaturedNewsUserLogin":
		case "xhCheckActivityAreaCustomerInfo":
		case "xhUserLogin":
			if (tel == null || !codes.containsKey(tel) || !codes.get(tel).equals(q.get("code"))) return ok(result(1, "验证码错误"));
			(name.equals("xhUserLogin") ? shopUsers : featuredUsers).add(tel);
			return ok(result(0, "登录成功"));
		case "xhCheckFeaturedNewsUserInfo":
		case "xhCheckPaperSubscribeUserValid":
			return (name.equals("xhCheckFeaturedNewsUserInfo") ? featuredUsers : shopUsers).contains(tel)
					? ok(result(0, "有效用户")) : ok(result(1, "用户未登录"));
		case "xhGetActivityAreaActivityInfo":
			return file("contest/" + q.get("id") + ".xml");
		case "xhGetActivityAreaMyWorkList":
		case "xhGetActivityAreaWorkList":
		case "xhGetActivityAreaVoteResultList":
		case "xhGetActivityAreaMyVoteList":
		case "xhSearchActivityAreaWork": {
			List<Work> l = new ArrayList<Work>();
			for (Work w : works)
				if (name.equals("xhGetActivityAreaMyWorkList") ? w.device.equals(dev) && w.status == num(q.get("status"))
						: name.equals("xhGetActivityAreaMyVoteList") ? w.voters.contains(dev)
						: w.status == 1 && (!q.containsKey("key") || w.title.contains(q.get("key")) || w.author.contains(q.get("key"))))
					l.add(w);
			boolean byVotes = "Hits".equals(q.get("orderBy")) || name.equals("xhGetActivityAreaVoteResultList");
			l.sort(Comparator.comparing((Work w) -> byVotes ? -w.votes : 0).thenComparing(w -> -w.id));
			StringBuilder s = new StringBuilder("<ActivityWorkList>");
			int lessThan = num(q.get("lessThan")), n = 0;
			for (Work w : l)
				if ((lessThan == 0 || w.id < lessThan) && n++ < num(q.get("number")))
					s.append("<ActivityWork><ActivityWorkId>").append(w.id).append("</ActivityWorkId><ActivityWorkTitle>").append(esc(w.title))
							.append("</ActivityWorkTitle><ActivityWorkDate>").append(w.date).append("</ActivityWorkDate><ActivityWorkAuthor>")
							.append(esc(w.author)).append("</ActivityWorkAuthor><ActivityWorkVoteNum>").append(w.votes)
							.append("</ActivityWorkVoteNum><ActivityWorkIcon>").append(w.image).append("</ActivityWorkIcon><ActivityWorkImageLarge>")
							.append(w.image).append("</ActivityWorkImageLarge></ActivityWork>");
			return ok(s + "</ActivityWorkList>");
		}
		case "xhSubmitActivityAreaVote":
			for (Work w : works)
				if (String.valueOf(w.id).equals(q.get("id")) && w.status == 1) {
					w.votes += 5; // one vote is worth the 5 points the app's VoteTask adds
					w.voters.add(dev);
					return status(200);
				}
			return status(404);
		case "xhGetSubscribeNewsPaperInfoList": {
			StringBuilder s = new StringBuilder("<ProductionList>");
			Matcher m = Pattern.compile("<ProductionInfo><ID>(\\d+)</ID>.*?</ProductionInfo>").matcher(read("shop/products.xml"));
			int lessThan = num(q.get("lessThan")), n = 0;
			while (m.find())
				if ((lessThan == 0 || num(m.group(1)) < lessThan) && n++ < num(q.get("num"))) s.append(m.group());
			return ok(s + "</ProductionList>");
		}
		case "xhAlipaySyncResult":
			for (Order o : orders)
				if (o.no.equals(q.get("orderID")) && o.paid) return status(200);
			return status(402);
		case "getAdInfo":
			return file("ad/info.xml");
		case "xhput":
			return put(x.getRequestHeaders().getFirst("X-FB-Mode"), x, dev, body);
		default:
			return file(path);
		}
	}

	Object[] put(String mode, HttpExchange x, String dev, byte[] body) {
		String text = new String(body, StandardCharsets.UTF_8);
		if ("UploadText".equals(mode)) {
			Comment c = new Comment();
			c.id = nextId++;
			c.articleId = x.getRequestHeaders().getFirst("X-FB-ID");
			c.device = dev;
			c.text = text;
			c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			c.day = today();
			comments.add(c);
			return status(200);
		}
		if ("UploadPicture".equals(mode)) {
			String title = new String(Base64.getMimeDecoder().decode(x.getRequestHeaders().getFirst("X-FB-Title")), StandardCharsets.UTF_8);
			String user = new String(Base64.getMimeDecoder().decode(x.getRequestHeaders().getFirst("X-FB-User")), StandardCharsets.UTF_8);
			String phone = x.getRequestHeaders().getFirst("X-FB-Description");
			for (Work w : works)
				if (w.phone.equals(phone) && !w.author.equals(user)) return status(409);
			Work w = work(title, user, phone, 0, null);
			w.image = "works/" + w.id + ".jpg";
			w.status = 0;
			w.device = dev;
			w.bytes = body;
			return status(200);
		}
		if ("UploadDetail".equals(mode)) {
			Order o = new Order();
			o.no = String.valueOf(1000 + orders.size() + 1);
			o.userid = cdata(text, "userid");
			o.productId = cdata(text, "production_id");
			orders.add(o);
			return ok("<Result><OrderID>" + o.no + "</OrderID></Result>");
		}
		return status(400);
	}

	static String cdata(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + "><!\\[CDATA\\[(.*?)]]></" + tag + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	Object[] file(String rel) throws IOException {
		File f = new File(DATA, rel);
		if (!f.isFile()) return status(404);
		for (Article a : articles.values())
			if (rel.equals(a.html)) return ok(html(a));
		return ok(Files.readAllBytes(f.toPath()));
	}

	/** Serving an article's page counts a hit of the day. */
	String html(Article a) throws IOException {
		hits.computeIfAbsent(today(), k -> new HashMap<String, Integer>()).merge(a.id(), 1, Integer::sum);
		return read(a.html);
	}

	int count(String articleId) {
		int n = 0;
		for (Comment c : comments)
			if (c.articleId.equals(articleId)) n++;
		return n;
	}

	static List<Article> page(List<Article> l, int lessThan, int number) {
		List<Article> r = new ArrayList<Article>();
		List<Article> sorted = new ArrayList<Article>(l);
		sorted.sort(Comparator.comparing((Article a) -> -num(a.id())));
		for (Article a : sorted)
			if ((lessThan == 0 || num(a.id()) < lessThan) && r.size() < number) r.add(a);
		return r;
	}

	String fields(Article a) {
		StringBuilder s = new StringBuilder();
		for (String k : FIELDS)
			if (a.f.containsKey(k)) s.append('<').append(k).append('>').append(a.f.get(k)).append("</").append(k).append('>');
		return s.append("<CommentNumber>").append(count(a.id())).append("</CommentNumber>").toString();
	}

	/** Article items for LiveNewsListHandler, or inside one ArticleList for ArticleListHandler. */
	String articleItems(List<Article> l, boolean inList) {
		StringBuilder s = new StringBuilder(inList ? "<Root><ArticleList>" : "<Articles>");
		for (Article a : l)
			s.append("<Article>").append(fields(a)).append("</Article>");
		return s.append(inList ? "</ArticleList></Root>" : "</Articles>").toString();
	}

	String commentList(List<Comment> cs, int lessThan, int number) {
		StringBuilder s = new StringBuilder("<CommentList>");
		int n = 0;
		for (Comment c : cs)
			if ((lessThan == 0 || c.id < lessThan) && n++ < number)
				s.append("<CommentNode><CommentID>").append(c.id).append("</CommentID><NickName>网友</NickName><Time>").append(c.time)
						.append("</Time><Body>").append(esc(c.text)).append("</Body><Hits>").append(c.hits).append("</Hits>")
						.append(articles.containsKey(c.articleId) ? fields(articles.get(c.articleId)) : "").append("</CommentNode>");
		return s + "</CommentList>";
	}

	String article(Article a, String key, String value) {
		return "<Article>" + fields(a) + "<" + key + ">" + value + "</" + key + "></Article>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
