/*
 * Stand-in for the app's backend (www.backend.example, www.rilevazioni.example, www.portale-dati.example,
 * www.share-hub.example, www.postfoto.example) and for Google's geocoding service (maps.googleapis.com)
 * and the Twitter API (api.twitter.com), which can't be had here: not served; a plain replacement for
 * the calls this app makes. It keeps users, posts, readings and POI scan keys in memory, seeded from
 * the plain data files of stubs/server/data, and computes every answer from them and the request
 * (search, pages, measure filters, haversine distances, averages). It writes nothing back to the
 * repository: uploaded files go to a temporary folder (or -Dstandin.upload=DIR).
 *
 * Start:  java stubs/server/src/Server.java <datadir> <keystore> <storepass>
 *         e.g. java stubs/server/src/Server.java stubs/server/data target/server/keystore.p12 aromaserver
 * Ports:  127.0.0.1:80 (http) and 127.0.0.1:443 (https); override with -Dstandin.http.port=N and
 *         -Dstandin.https.port=N (before the source file name).
 * The host is told by the Host header: api.twitter.com and maps.googleapis.com have their own paths,
 * every other host name serves APP/*.php and the uploaded files at /NAME.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {

	record Utente(int id, String username, String password, String nome) {}
	record Post(int id, int idUtente, String data, String testo, String tag, int poi, int realta, String foto, String video, double lat, double lon, Map<String, Object> lettura) {}
	record Lettura(int idUtente, double lat, double lon, long ts, int privacy, Map<String, Object> dati) {}
	record Luogo(String indirizzo, double lat, double lng) {}
	record Scansione(int ut, List<Integer> post) {}
	record Parte(String nomefile, byte[] dati) {}
	record Richiesta(String metodo, String host, String percorso, Map<String, String> par, Map<String, Parte> file, Map<String, String> oauth) {}
	record Risposta(int codice, String tipo, byte[] corpo, String location) {}

	// Measures of a reading: filter parameter, presence flag, value field, name, unit code field, unit parameter, fixed unit
	static final String[][] MISURE = {
		{"qualitaria", "TrueAirQuality", "airQuality", "Qualità aria", "", "", "ppm"},
		{"intensitacolore", "TrueIntensity", "intensity", "Intensità luce", "", "", "lux"},
		{"temperaturair", "TrueIrTemperature", "irTemperature", "Temperatura IR", "tipoTIR", "unitatemperaturair", ""},
		{"pressione", "TruePressure", "pressure", "Pressione", "tipoP", "unitapressione", ""},
		{"temperatura", "TrueAirTemperature", "airTemperature", "Temperatura", "tipoT", "unitatemperatura", ""},
		{"umidita", "TrueHumidity", "humidity", "Umidità", "", "", "%"},
		{"altitudine", "TrueAltitude", "altitude", "Altitudine", "tipoA", "unitaaltitudine", ""}};
	static final int PER_PAGINA = 5;
	static final DateTimeFormatter DATA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DATA_TWITTER = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);

	final Map<Integer, Utente> utenti = new LinkedHashMap<>();
	final List<Post> post = new ArrayList<>();
	final List<Lettura> letture = new ArrayList<>();
	final List<Luogo> luoghi = new ArrayList<>();
	final Map<String, Scansione> chiavi = new HashMap<>();
	final Map<Integer, Set<Integer>> segnalati = new HashMap<>();
	final Path upload;
	int prossimoPost = 1;
	// Twitter stand-in: request tokens (token -> callback, secret, user, verifier), access tokens (token -> user), statuses
	final Map<String, String[]> requestToken = new HashMap<>();
	final Map<String, Integer> accessToken = new HashMap<>();
	final List<Map<String, Object>> stati = new ArrayList<>();
	long prossimoStato = 1000;

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("uso: java Server.java <datadir> <keystore> <storepass>");
			System.exit(2);
		}
		Server s = new Server(Path.of(args[0]));
		int portaHttp = Integer.getInteger("standin.http.port", 80), portaHttps = Integer.getInteger("standin.https.port", 443);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", portaHttp), 0);
		http.createContext("/", e -> s.gestisci(e, "http"));
		http.setExecutor(Executors.newCachedThreadPool());
		char[] pass = args[2].toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(args[1]), pass), pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", portaHttps), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", e -> s.gestisci(e, "https"));
		https.setExecutor(Executors.newCachedThreadPool());
		http.start();
		https.start();
		System.out.println("Server stand-in pronto: http 127.0.0.1:" + portaHttp + ", https 127.0.0.1:" + portaHttps + ", upload in " + s.upload);
	}

	Server(Path dati) throws Exception {
		for (String riga : righe(dati.resolve("utenti.txt"))) {
			String[] c = riga.split("\\|");
			utenti.put(Integer.parseInt(c[0]), new Utente(Integer.parseInt(c[0]), c[1], c[2], c[3]));
		}
		for (String riga : righe(dati.resolve("luoghi.txt"))) {
			String[] c = riga.split("\\|");
			luoghi.add(new Luogo(c[0], Double.parseDouble(c[1]), Double.parseDouble(c[2])));
		}
		for (Object o : (List<?>) leggiJson(Files.readString(dati.resolve("post.json")))) {
			Map<String, Object> p = mappaDi(o);
			post.add(new Post(prossimoPost++, (int) num(p.get("idUtente")), str(p.get("data")), str(p.get("testo")), str(p.get("tag")),
					(int) num(p.get("poi")), (int) num(p.get("realta")), str(p.get("foto")), str(p.get("video")),
					num(p.get("latitudine")), num(p.get("longitudine")), mappaDi(p.get("json"))));
		}
		for (Object o : (List<?>) leggiJson(Files.readString(dati.resolve("letture.json")))) {
			Map<String, Object> l = mappaDi(o);
			aggiungiLettura(l, (int) num(l.get("idUtente")), 0, 0, l.containsKey("privacy") ? (int) num(l.get("privacy")) : 1);
		}
		String cartella = System.getProperty("standin.upload");
		upload = cartella != null ? Files.createDirectories(Path.of(cartella)) : Files.createTempDirectory("aroma-upload");
	}

	static List<String> righe(Path f) throws Exception {
		List<String> r = new ArrayList<>();
		for (String riga : Files.readAllLines(f))
			if (!riga.isBlank() && !riga.startsWith("#")) r.add(riga.trim());
		return r;
	}

	// ---------------------------------------------------------------- HTTP

	void gestisci(HttpExchange ex, String schema) {
		try (ex) {
			Richiesta r = leggiRichiesta(ex);
			Risposta risposta;
			synchronized (this) {
				risposta = smista(r);
			}
			if (risposta.location() != null) ex.getResponseHeaders().set("Location", risposta.location());
			if (risposta.tipo() != null) ex.getResponseHeaders().set("Content-Type", risposta.tipo());
			System.out.println(schema + " " + r.metodo() + " " + r.host() + r.percorso() + " -> " + risposta.codice());
			ex.sendResponseHeaders(risposta.codice(), risposta.corpo().length == 0 ? -1 : risposta.corpo().length);
			if (risposta.corpo().length > 0) ex.getResponseBody().write(risposta.corpo());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Richiesta leggiRichiesta(HttpExchange ex) throws Exception {
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT).replaceAll(":\\d+$", "");
		Map<String, String> par = new LinkedHashMap<>();
		Map<String, Parte> file = new LinkedHashMap<>();
		decodificaForm(ex.getRequestURI().getRawQuery(), par);
		byte[] corpo = ex.getRequestBody().readAllBytes();
		String tipo = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (tipo.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(tipo);
			if (m.find()) multipart(corpo, m.group(1), par, file);
		} else if (corpo.length > 0) {
			decodificaForm(new String(corpo, StandardCharsets.UTF_8), par);
		}
		Map<String, String> oauth = new HashMap<>();
		String aut = ex.getRequestHeaders().getFirst("Authorization");
		if (aut != null && aut.startsWith("OAuth "))
			for (String voce : aut.substring(6).split(",")) {
				int i = voce.indexOf('=');
				if (i > 0) oauth.put(voce.substring(0, i).trim(), decodifica(voce.substring(i + 1).trim().replace("\"", "")));
			}
		return new Richiesta(ex.getRequestMethod(), host, ex.getRequestURI().getPath(), par, file, oauth);
	}

	static void decodificaForm(String testo, Map<String, String> par) {
		if (testo == null || testo.isEmpty()) return;
		for (String coppia : testo.split("&")) {
			int i = coppia.indexOf('=');
			if (i < 0) par.put(decodifica(coppia), "");
			else par.put(decodifica(coppia.substring(0, i)), decodifica(coppia.substring(i + 1)));
		}
	}

	static String decodifica(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static String codifica(String s) {
		return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static void multipart(byte[] corpo, String confine, Map<String, String> par, Map<String, Parte> file) {
		byte[] delimitatore = ("--" + confine).getBytes(StandardCharsets.ISO_8859_1);
		byte[] fineIntestazione = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = trova(corpo, delimitatore, 0);
		while (pos >= 0) {
			int inizio = pos + delimitatore.length;
			if (inizio + 1 < corpo.length && corpo[inizio] == '-' && corpo[inizio + 1] == '-') break;
			int fine = trova(corpo, delimitatore, inizio);
			int sep = trova(corpo, fineIntestazione, inizio);
			if (fine < 0 || sep < 0 || sep > fine) break;
			String intestazioni = new String(corpo, inizio, sep - inizio, StandardCharsets.UTF_8);
			byte[] dati = Arrays.copyOfRange(corpo, sep + 4, Math.max(sep + 4, fine - 2));
			String nome = attributo(intestazioni, "name"), nomefile = attributo(intestazioni, "filename");
			if (nome != null) {
				if (nomefile == null) par.put(nome, new String(dati, StandardCharsets.UTF_8));
				else file.put(nome, new Parte(nomefile, dati));
			}
			pos = fine;
		}
	}

	static String attributo(String intestazioni, String nome) {
		Matcher m = Pattern.compile("[;\\s]" + nome + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(intestazioni);
		return m.find() ? m.group(1) : null;
	}

	static int trova(byte[] a, byte[] b, int da) {
		cerca:
		for (int i = da; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j]) continue cerca;
			return i;
		}
		return -1;
	}

	static Risposta json(int codice, Object o) {
		return new Risposta(codice, "application/json; charset=utf-8", scriviJson(o).getBytes(StandardCharsets.UTF_8), null);
	}

	static Risposta testo(int codice, String s) {
		return new Risposta(codice, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8), null);
	}

	Risposta smista(Richiesta r) throws Exception {
		String p = r.percorso();
		if (r.host().equals("api.twitter.com")) return twitter(r);
		if (r.host().equals("maps.googleapis.com"))
			return p.equals("/maps/api/geocode/json") ? geocodifica(r.par()) : testo(404, "Not Found");
		Map<String, String> par = r.par();
		switch (p) {
			case "/APP/login.php": return json(200, login(par));
			case "/APP/post.php": return json(200, nuovoPost(par, r.file()));
			case "/APP/download.php":
			case "/APP/downloadpoi.php": return json(200, elenco(par));
			case "/APP/scansioneZona.php":
				return json(200, mappa("chiave", scansiona(intero(par, "idUtente"), dbl(par, "lat"), dbl(par, "lon"), dbl(par, "raggio"))));
			case "/APP/azzerascansione.php": return json(200, azzera(par));
			case "/APP/aggiungiLetture.php": return json(200, nuoveLetture(par));
			case "/APP/ricercamappa.php": return json(200, ricercaMappa(par, false));
			case "/APP/ricercamappapoi.php": return json(200, ricercaMappa(par, true));
		}
		String nome = p.substring(1);
		if (r.metodo().equals("GET") && !nome.isEmpty() && !nome.contains("/") && !nome.startsWith(".") && Files.isRegularFile(upload.resolve(nome))) {
			String tipo = URLConnection.guessContentTypeFromName(nome);
			return new Risposta(200, tipo != null ? tipo : "application/octet-stream", Files.readAllBytes(upload.resolve(nome)), null);
		}
		return testo(404, "Not Found");
	}

	// ---------------------------------------------------------------- backend

	Map<String, Object> login(Map<String, String> par) {
		for (Utente u : utenti.values())
			if (u.username().equals(par.get("username")) && u.password().equals(par.get("password")))
				return mappa("successo", "1", "idutente", u.id());
		return mappa("successo", "0");
	}

	Map<String, Object> nuovoPost(Map<String, String> par, Map<String, Parte> file) throws Exception {
		int idUtente = intero(par, "idUtente");
		String testo = par.getOrDefault("testo", "");
		if (!utenti.containsKey(idUtente) || testo.isEmpty()) return mappa("successo", "0");
		int id = prossimoPost++;
		String foto = salvaFile(file.get("foto"), "foto" + id, ".jpg");
		String video = salvaFile(file.get("video"), "video" + id, ".mp4");
		Map<String, Object> lettura = new LinkedHashMap<>();
		try {
			lettura = mappaDi(leggiJson(par.getOrDefault("json", "{}")));
		} catch (RuntimeException e) {
			System.out.println("json della lettura non leggibile: " + par.get("json"));
		}
		post.add(new Post(id, idUtente, LocalDateTime.now().format(DATA), testo, par.getOrDefault("tag", ""), intero(par, "poi"), intero(par, "realta"),
				foto, video, dbl(par, "latitudine"), dbl(par, "longitudine"), lettura));
		return mappa("successo", "1");
	}

	String salvaFile(Parte parte, String base, String estensione) throws Exception {
		if (parte == null || parte.dati().length == 0) return "";
		int punto = parte.nomefile().lastIndexOf('.');
		String nome = base + (punto >= 0 ? parte.nomefile().substring(punto).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "") : estensione);
		Files.write(upload.resolve(nome), parte.dati());
		return nome;
	}

	// download.php and downloadpoi.php: posts newest first, 5 a page, filtered as asked
	Map<String, Object> elenco(Map<String, String> par) {
		int ut = intero(par, "ut"), pagina = Math.max(1, intero(par, "page"));
		boolean soloPoi = "1".equals(par.get("poi"));
		String cerca = par.getOrDefault("cerca", "").trim().toLowerCase(Locale.ROOT);
		String chiave = par.getOrDefault("chiavepoi", "");
		List<String[]> scelte = misureScelte(par);
		// zsql in the answer (RicercaActivity prints it): the query this page stands for, values as parameters
		StringBuilder query = new StringBuilder("SELECT * FROM post WHERE 1");
		Scansione scansione = null;
		if (soloPoi) {
			query.append(" AND poi=1");
			if (!chiave.isEmpty()) {
				query.append(" AND chiavepoi=?");
				scansione = chiavi.get(chiave);
				if (scansione != null && scansione.ut() != ut) scansione = null;
			}
		}
		if (!cerca.isEmpty()) query.append(" AND (testo LIKE ? OR tag LIKE ?)");
		for (String[] m : scelte) query.append(" AND ").append(m[1]);
		List<Map<String, Object>> trovati = new ArrayList<>();
		for (Post p : ordinati()) {
			if (soloPoi && p.poi() != 1) continue;
			if (soloPoi && !chiave.isEmpty() && (scansione == null || !scansione.post().contains(p.id()))) continue;
			if (!cerca.isEmpty() && !p.testo().toLowerCase(Locale.ROOT).contains(cerca) && !p.tag().toLowerCase(Locale.ROOT).contains(cerca)) continue;
			if (!haMisure(p.lettura(), scelte)) continue;
			trovati.add(pubblico(p));
		}
		int da = (pagina - 1) * PER_PAGINA;
		query.append(" ORDER BY data DESC LIMIT ?,?");
		List<Map<String, Object>> paginaPost = da < trovati.size() ? trovati.subList(da, Math.min(trovati.size(), da + PER_PAGINA)) : List.of();
		return mappa("count", trovati.size(), "pagine", (trovati.size() + PER_PAGINA - 1) / PER_PAGINA, "corrente", pagina, "zsql", query.toString(), "post", paginaPost);
	}

	List<Post> ordinati() {
		List<Post> l = new ArrayList<>(post);
		l.sort(Comparator.comparing(Post::data).thenComparing(Post::id).reversed());
		return l;
	}

	Map<String, Object> pubblico(Post p) {
		Utente u = utenti.get(p.idUtente());
		String breve = p.testo().codePointCount(0, p.testo().length()) > 80 ? p.testo().substring(0, p.testo().offsetByCodePoints(0, 80)) + "..." : p.testo();
		return mappa("id", p.id(), "realName", u != null ? u.nome() : "", "username", u != null ? u.username() : "", "data", p.data(),
				"testo", p.testo(), "testobreve", breve, "tag", p.tag(), "POI", p.poi(), "realta", p.realta(), "foto", p.foto(), "video", p.video(),
				"latitudine", p.lat(), "longitudine", p.lon());
	}

	// A new key for the POI posts within raggio metres of (lat, lon) not yet signalled to the user, or ""
	String scansiona(int ut, double lat, double lon, double raggio) {
		Set<Integer> gia = segnalati.computeIfAbsent(ut, k -> new HashSet<>());
		List<Integer> nuovi = new ArrayList<>();
		for (Post p : ordinati())
			if (p.poi() == 1 && !gia.contains(p.id()) && distanza(lat, lon, p.lat(), p.lon()) <= raggio) nuovi.add(p.id());
		if (nuovi.isEmpty()) return "";
		gia.addAll(nuovi);
		String chiave = ut + "-" + UUID.randomUUID().toString().substring(0, 8);
		chiavi.put(chiave, new Scansione(ut, nuovi));
		return chiave;
	}

	Map<String, Object> azzera(Map<String, String> par) {
		Scansione s = chiavi.get(par.getOrDefault("chiavepoi", ""));
		if (s == null || s.ut() != intero(par, "ut")) return mappa("successo", "0");
		chiavi.remove(par.get("chiavepoi"));
		return mappa("successo", "1");
	}

	Map<String, Object> nuoveLetture(Map<String, String> par) {
		int idUtente = intero(par, "idUtente");
		List<?> arrivate;
		try {
			arrivate = (List<?>) leggiJson(par.getOrDefault("letture", ""));
		} catch (RuntimeException e) {
			return mappa("successo", "0", "chiave", "");
		}
		for (Object o : arrivate) aggiungiLettura(mappaDi(o), idUtente, dbl(par, "lat"), dbl(par, "lon"), intero(par, "privacy"));
		return mappa("successo", "1", "chiave", scansiona(idUtente, dbl(par, "lat"), dbl(par, "lon"), dbl(par, "raggio")));
	}

	void aggiungiLettura(Map<String, Object> l, int idUtente, double lat, double lon, int privacy) {
		int utente = l.get("idUtente") != null ? (int) num(l.get("idUtente")) : idUtente;
		long ts = l.get("timestamp") != null ? (long) num(l.get("timestamp")) : Instant.now().getEpochSecond();
		letture.add(new Lettura(utente, l.containsKey("latitudine") ? num(l.get("latitudine")) : lat,
				l.containsKey("longitudine") ? num(l.get("longitudine")) : lon, ts, privacy, l));
	}

	// ricercamappa.php (readings whose owner shows the position) and ricercamappapoi.php (POI posts)
	Map<String, Object> ricercaMappa(Map<String, String> par, boolean poi) {
		double lat = dbl(par, "lat"), lon = dbl(par, "lon"), raggio = dbl(par, "raggio");
		List<String[]> scelte = misureScelte(par);
		List<Map<String, Object>> avatar = new ArrayList<>(), trovate = new ArrayList<>();
		if (poi) {
			for (Post p : ordinati())
				if (p.poi() == 1 && distanza(lat, lon, p.lat(), p.lon()) <= raggio && haMisure(p.lettura(), scelte)) {
					avatar.add(mappa("latitudine", p.lat(), "longitudine", p.lon(), "nominativo", nominativo(p.idUtente()), "idUtente", p.idUtente(),
							"data", p.data(), "testo", p.testo(), "datipost", pubblico(p)));
					trovate.add(p.lettura());
				}
		} else {
			List<Lettura> l = new ArrayList<>(letture);
			l.sort(Comparator.comparingLong(Lettura::ts).reversed());
			for (Lettura x : l)
				if (x.privacy() != 0 && distanza(lat, lon, x.lat(), x.lon()) <= raggio && haMisure(x.dati(), scelte)) {
					avatar.add(mappa("latitudine", x.lat(), "longitudine", x.lon(), "nominativo", nominativo(x.idUtente()), "idUtente", x.idUtente(),
							"data", LocalDateTime.ofInstant(Instant.ofEpochSecond(x.ts()), ZoneId.systemDefault()).format(DATA), "testo", descrivi(x.dati())));
					trovate.add(x.dati());
				}
		}
		return mappa("avatarnum", avatar.size(), "testomedie", medie(trovate, scelte, par), "avatar", avatar);
	}

	String nominativo(int id) {
		Utente u = utenti.get(id);
		return u == null ? "Utente " + id : u.nome().length() > 3 ? u.nome() : u.username();
	}

	static List<String[]> misureScelte(Map<String, String> par) {
		List<String[]> scelte = new ArrayList<>();
		for (String[] m : MISURE)
			if ("1".equals(par.get(m[0]))) scelte.add(m);
		return scelte;
	}

	static boolean haMisure(Map<String, Object> lettura, List<String[]> scelte) {
		for (String[] m : scelte)
			if (!"true".equalsIgnoreCase(String.valueOf(lettura.get(m[1])))) return false;
		return true;
	}

	// The reading's measures in its own units
	static String descrivi(Map<String, Object> l) {
		StringJoiner j = new StringJoiner(", ");
		for (String[] m : MISURE)
			if ("true".equalsIgnoreCase(String.valueOf(l.get(m[1]))))
				j.add(m[3] + ": " + String.format(Locale.ROOT, "%.2f", num(l.get(m[2]))) + " " + unita(m, codice(l.get(m[4]))));
		return j.length() == 0 ? "Nessuna misura" : j.toString();
	}

	// The average of each chosen measure, in the unit the request asks for (codes 1/0 default, 2, 3)
	static String medie(List<Map<String, Object>> trovate, List<String[]> scelte, Map<String, String> par) {
		if (trovate.isEmpty()) return "";
		StringBuilder sb = new StringBuilder();
		for (String[] m : scelte) {
			int verso = m[5].isEmpty() ? 1 : Math.max(1, intero(par, m[5]));
			double somma = 0;
			for (Map<String, Object> l : trovate) somma += converti(m[4], codice(l.get(m[4])), verso, num(l.get(m[2])));
			sb.append("Media ").append(m[3]).append(": ").append(String.format(Locale.ROOT, "%.2f", somma / trovate.size()))
					.append(" ").append(unita(m, verso)).append(" (").append(trovate.size()).append(")\n");
		}
		return sb.toString().trim();
	}

	static int codice(Object o) {
		return o == null ? 1 : Math.max(1, (int) num(o));
	}

	// Unit codes of the app: temperature 1 C, 2 F, 3 K; pressure 1 atm, 2 Pa, 3 Torr; altitude 1 m, 2 ft
	static double converti(String tipo, int da, int a, double v) {
		switch (tipo) {
			case "tipoT": case "tipoTIR": {
				double c = da == 2 ? (v - 32) * 5 / 9 : da == 3 ? v - 273.15 : v;
				return a == 2 ? c * 9 / 5 + 32 : a == 3 ? c + 273.15 : c;
			}
			case "tipoP": {
				double atm = da == 2 ? v / 101325 : da == 3 ? v / 760 : v;
				return a == 2 ? atm * 101325 : a == 3 ? atm * 760 : atm;
			}
			case "tipoA": {
				double metri = da == 2 ? v * 0.3048 : v;
				return a == 2 ? metri / 0.3048 : metri;
			}
			default: return v;
		}
	}

	static String unita(String[] m, int codice) {
		switch (m[4]) {
			case "tipoT": case "tipoTIR": return codice == 2 ? "°F" : codice == 3 ? "°K" : "°C";
			case "tipoP": return codice == 2 ? "PA" : codice == 3 ? "TORR" : "ATM";
			case "tipoA": return codice == 2 ? "FT" : "MT";
			default: return m[6];
		}
	}

	static double distanza(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	// ---------------------------------------------------------------- geocoding

	Risposta geocodifica(Map<String, String> par) {
		List<String> parole = new ArrayList<>();
		for (String parola : normalizza(par.getOrDefault("address", "")).split("[\\s,+]+"))
			if (!parola.isEmpty()) parole.add(parola);
		List<Map<String, Object>> risultati = new ArrayList<>();
		// Unlike Google's geocoder, no API key is required and only the seed places of luoghi.txt
		// can match. An address whose words are all found in a place's name matches it, after
		// accents are dropped and case is folded. Example: "via roma" matches a place named "Via
		// Roma, 1".
		if (!parole.isEmpty())
			for (Luogo l : luoghi) {
				String indirizzo = normalizza(l.indirizzo());
				if (parole.stream().allMatch(indirizzo::contains))
					risultati.add(mappa("formatted_address", l.indirizzo(), "geometry", mappa("location", mappa("lat", l.lat(), "lng", l.lng()), "location_type", "APPROXIMATE")));
			}
		// An empty or unmatched address gives status ZERO_RESULTS with an empty list. The real
		// service answers a missing address with INVALID_REQUEST.
		return json(200, mappa("results", risultati, "status", risultati.isEmpty() ? "ZERO_RESULTS" : "OK"));
	}

	static String normalizza(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}

	// ---------------------------------------------------------------- Twitter

	Risposta twitter(Richiesta r) {
		Map<String, String> par = r.par(), oauth = r.oauth();
		switch (r.percorso()) {
			case "/oauth/request_token": {
				// Callback handling differs from Twitter's request_token: any callback value is
				// accepted and stored without checking the request signature, and a missing
				// callback becomes "oob".
				String callback = par.getOrDefault("oauth_callback", oauth.getOrDefault("oauth_callback", "oob"));
				String token = casuale(), segreto = casuale();
				requestToken.put(token, new String[] {callback, segreto, null, null});
				return testo(200, "oauth_token=" + token + "&oauth_token_secret=" + segreto + "&oauth_callback_confirmed=true");
			}
			case "/oauth/authenticate":
			case "/oauth/authorize": {
				// The browser's page: the signed-in account (the first seed user) approves at once
				String[] rt = requestToken.get(par.getOrDefault("oauth_token", ""));
				if (rt == null) return testo(401, "Invalid request token");
				rt[2] = String.valueOf(utenti.keySet().iterator().next());
				rt[3] = casuale();
				// With the "oob" callback, Twitter shows the user a PIN page. Here the redirect
				// target is built from the stored callback text anyway, so "oob" yields a Location
				// of "oob?oauth_token=…&oauth_verifier=…".
				String destinazione = rt[0] + (rt[0].contains("?") ? "&" : "?") + "oauth_token=" + codifica(par.get("oauth_token")) + "&oauth_verifier=" + rt[3];
				return new Risposta(302, "text/html; charset=utf-8", ("<a href=\"" + destinazione + "\">" + destinazione + "</a>").getBytes(StandardCharsets.UTF_8), destinazione);
			}
			case "/oauth/access_token": {
				String token = oauth.getOrDefault("oauth_token", par.getOrDefault("oauth_token", ""));
				String verifier = par.getOrDefault("oauth_verifier", oauth.getOrDefault("oauth_verifier", ""));
				String[] rt = requestToken.get(token);
				if (rt == null || rt[3] == null || !rt[3].equals(verifier)) return testo(401, "Invalid request token or verifier");
				requestToken.remove(token);
				Utente u = utenti.get(Integer.parseInt(rt[2]));
				// The access token secret is handed out but never stored, so later requests are
				// matched on the token alone. Twitter also checks the signature made with this
				// secret.
				String accesso = u.id() + "-" + casuale(), segreto = casuale();
				accessToken.put(accesso, u.id());
				return testo(200, "oauth_token=" + accesso + "&oauth_token_secret=" + segreto + "&user_id=" + u.id() + "&screen_name=" + codifica(u.username()));
			}
			// This path has no counterpart in the Twitter API. It lists every status posted so
			// far, newest first, without any token.
			case "/stand-in/statuses": return json(200, stati);
		}
		// Unlike Twitter, no OAuth signature, timestamp or nonce is verified. Any request whose
		// Authorization header carries a token issued at access_token passes. The user is taken
		// from the number stored for that token.
		Integer io = accessToken.get(oauth.getOrDefault("oauth_token", ""));
		if (io == null) return json(401, mappa("errors", List.of(mappa("code", 89, "message", "Invalid or expired token."))));
		switch (r.percorso()) {
			case "/1.1/users/show.json": {
				Utente u = null;
				for (Utente x : utenti.values())
					if (String.valueOf(x.id()).equals(par.get("user_id")) || x.username().equalsIgnoreCase(par.getOrDefault("screen_name", ""))) u = x;
				if (u == null) return json(404, mappa("errors", List.of(mappa("code", 50, "message", "User not found."))));
				return json(200, utenteTwitter(u));
			}
			case "/1.1/statuses/update.json": {
				String status = par.getOrDefault("status", "");
				// Only an empty status is refused. Unlike Twitter, a text repeating an earlier
				// status or longer than the real length limit is accepted and stored as given.
				if (status.isEmpty()) return json(403, mappa("errors", List.of(mappa("code", 170, "message", "Missing required parameter: status."))));
				long id = prossimoStato++;
				Map<String, Object> stato = mappa("created_at", DATA_TWITTER.format(Instant.now().atOffset(ZoneOffset.UTC)), "id", id, "id_str", String.valueOf(id),
						"text", status, "source", "web", "truncated", false, "user", utenteTwitter(utenti.get(io)),
						"retweet_count", 0, "favorite_count", 0, "favorited", false, "retweeted", false, "lang", "it");
				stati.add(0, stato);
				return json(200, stato);
			}
		}
		return json(404, mappa("errors", List.of(mappa("code", 34, "message", "Sorry, that page does not exist."))));
	}

	Map<String, Object> utenteTwitter(Utente u) {
		// statuses_count counts only the statuses posted to this server since it started. The
		// user's id is cast to long to compare with the id stored in each status's user map.
		long scritti = stati.stream().filter(s -> ((Map<?, ?>) s.get("user")).get("id").equals((long) u.id())).count();
		return mappa("id", (long) u.id(), "id_str", String.valueOf(u.id()), "name", u.nome(), "screen_name", u.username(), "location", "", "description", "",
				"protected", false, "followers_count", 0, "friends_count", 0, "listed_count", 0, "favourites_count", 0, "statuses_count", scritti,
				"created_at", "Mon Jan 05 10:00:00 +0000 2015", "verified", false, "lang", "it");
	}

	static String casuale() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	// ---------------------------------------------------------------- helpers and a minimal JSON

	static Map<String, Object> mappa(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> mappaDi(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	static double num(Object o) {
		if (o instanceof Number n) return n.doubleValue();
		try {
			return Double.parseDouble(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int intero(Map<String, String> par, String k) {
		return (int) num(par.get(k));
	}

	static double dbl(Map<String, String> par, String k) {
		return num(par.get(k));
	}

	static String scriviJson(Object o) {
		StringBuilder sb = new StringBuilder();
		scrivi(sb, o);
		return sb.toString();
	}

	static void scrivi(StringBuilder sb, Object o) {
		if (o == null) sb.append("null");
		else if (o instanceof Map<?, ?> m) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				sb.append(sep);
				scrivi(sb, e.getKey().toString());
				sb.append(':');
				scrivi(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		} else if (o instanceof Collection<?> c) {
			sb.append('[');
			String sep = "";
			for (Object x : c) {
				sb.append(sep);
				scrivi(sb, x);
				sep = ",";
			}
			sb.append(']');
		} else if (o instanceof Number || o instanceof Boolean) sb.append(o);
		else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c == '\n') sb.append("\\n");
				else if (c == '\r') sb.append("\\r");
				else if (c == '\t') sb.append("\\t");
				else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
			sb.append('"');
		}
	}

	// Reads JSON into Map, List, String, Long, Double, Boolean and null; throws IllegalArgumentException when malformed
	static Object leggiJson(String s) {
		int[] pos = {0};
		Object v = valore(s, pos);
		spazi(s, pos);
		if (pos[0] != s.length()) throw new IllegalArgumentException("JSON: testo dopo la fine a " + pos[0]);
		return v;
	}

	static void spazi(String s, int[] pos) {
		while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
	}

	static Object valore(String s, int[] pos) {
		spazi(s, pos);
		if (pos[0] >= s.length()) throw new IllegalArgumentException("JSON: fine inattesa");
		char c = s.charAt(pos[0]);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			pos[0]++;
			spazi(s, pos);
			if (s.charAt(pos[0]) == '}') { pos[0]++; return m; }
			while (true) {
				spazi(s, pos);
				String k = (String) valore(s, pos);
				spazi(s, pos);
				atteso(s, pos, ':');
				m.put(k, valore(s, pos));
				spazi(s, pos);
				if (s.charAt(pos[0]) == '}') { pos[0]++; return m; }
				atteso(s, pos, ',');
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			pos[0]++;
			spazi(s, pos);
			if (s.charAt(pos[0]) == ']') { pos[0]++; return l; }
			while (true) {
				l.add(valore(s, pos));
				spazi(s, pos);
				if (s.charAt(pos[0]) == ']') { pos[0]++; return l; }
				atteso(s, pos, ',');
			}
		}
		if (c == '"') {
			StringBuilder sb = new StringBuilder();
			pos[0]++;
			while (true) {
				char x = s.charAt(pos[0]++);
				if (x == '"') return sb.toString();
				if (x != '\\') { sb.append(x); continue; }
				char e = s.charAt(pos[0]++);
				switch (e) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case 'r': sb.append('\r'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16)); pos[0] += 4; break;
					default: sb.append(e);
				}
			}
		}
		for (String parola : new String[] {"true", "false", "null"})
			if (s.startsWith(parola, pos[0])) {
				pos[0] += parola.length();
				return parola.equals("null") ? null : Boolean.valueOf(parola);
			}
		int inizio = pos[0];
		while (pos[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos[0])) >= 0) pos[0]++;
		String n = s.substring(inizio, pos[0]);
		if (n.isEmpty()) throw new IllegalArgumentException("JSON: carattere inatteso a " + inizio);
		return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
	}

	static void atteso(String s, int[] pos, char c) {
		if (s.charAt(pos[0]++) != c) throw new IllegalArgumentException("JSON: atteso " + c + " a " + (pos[0] - 1));
	}
}
