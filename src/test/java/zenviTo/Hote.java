/*
 * Runs the EasyMemory applet inside tests, with Hote acting as its AppletStub and AppletContext
 * over a codebase URL. Hote serves parameters from a case-insensitive map and records the
 * documents shown and the clips played. demarre and demarreSur build a host, load the applet
 * through lance, and poll until its "jeu" field holds the game window. Tests then read fields
 * through the accessors or by reflection, and drive menus by calling their listeners directly.
 * fermeTout ends a test: it joins the applet's run thread, disposes every window, clears
 * WEasyMemory.EMOuvert and deletes the folders made by temporaire.
 */
package zenviTo;

import EM.Planche;

import game.Game;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.CheckboxMenuItem;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import player.PlayerList;

/**
 * The host's part for the tests: an AppletStub and AppletContext on a codebase folder, that
 * records the documents shown and the sounds played; and the steps a user takes in the window.
 */
@SuppressWarnings("removal")
public class Hote implements AppletStub, AppletContext {
	/**
	 * Names are matched ignoring case, so getParameter("lang") finds "Lang"; the constructor puts
	 * its defaults first and the name=value arguments then override them.
	 */
	public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Each entry is "url target"; the one-argument showDocument records the target as "null". The
	 * list is synchronized because the applet may call in from threads other than the test's.
	 */
	public final List<String> documents = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Holds file names only, so a clip at .../data/x.au is recorded as "x.au".
	 */
	public final List<String> sons = Collections.synchronizedList(new ArrayList<>());
	public URL codeBase;
	public Applet applet;

	/**
	 * Set at the end of each constructor, so it holds the host built last, e.g. the one made
	 * inside demarre.
	 */
	public static Hote dernier;

	public Hote(URL codeBase, String... nomValeur) {
		this.codeBase = codeBase;
		params.put("Lang", "FR");
		params.put("Mode", "OffLine");
		params.put("MsgWait", "Patience...");
		params.put("Auto", "True");
		params.put("Delta", "");
		// Each argument splits at its first '=', so "Delta=a=b" stores "a=b"; an argument with no
		// '=' makes substring(0, -1) throw StringIndexOutOfBoundsException.
		for (String nv : nomValeur) params.put(nv.substring(0, nv.indexOf('=')), nv.substring(nv.indexOf('=') + 1));
		dernier = this;
	}

	public static URL data() throws Exception { return new File("data").getAbsoluteFile().toURI().toURL(); }

	/** A copy of data/ in a fresh folder, with lines added to its EasyMemory.ini. */
	public static URL copieData(String lignesIni) throws Exception {
		Path source = new File("data").toPath(), copie = temporaire("em");
		try (var fichiers = Files.walk(source)) {
			// Files.walk gives a folder before its contents, so Files.copy creates each subfolder
			// (empty) before the files inside it are copied; the root is skipped because the copy
			// folder already exists.
			for (Path p : (Iterable<Path>) fichiers::iterator) if (!p.equals(source)) Files.copy(p, copie.resolve(source.relativize(p).toString()));
		}
		// The leading newline keeps the added lines from joining the file's last line when that
		// line has no line end.
		Files.writeString(copie.resolve("EasyMemory.ini"), "\n" + lignesIni + "\n", StandardOpenOption.APPEND);
		return copie.toUri().toURL();
	}

	static final List<Path> temporaires = new ArrayList<>();

	/** A new folder in the system's temp folder, deleted when the test ends (effaceTemporaires). */
	public static Path temporaire(String prefixe) throws IOException {
		Path dossier = Files.createTempDirectory(prefixe);
		temporaires.add(dossier);
		return dossier;
	}

	public static void effaceTemporaires() throws IOException {
		for (Path dossier : temporaires)
			try (var fichiers = Files.walk(dossier)) {
				// Reverse order puts children before their parents, so each folder is already
				// empty when it is deleted.
				for (Path p : (Iterable<Path>) fichiers.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
			}
		temporaires.clear();
	}

	/** Loads the applet as the host does (init, then start). */
	public Applet lance() throws Exception {
		// The class is loaded by name from the default package; setStub must come before init so
		// that the applet's getParameter and getCodeBase calls reach this host.
		applet = (Applet) Class.forName("EasyMemory").getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.init();
		applet.start();
		return applet;
	}

	/** The game window that the applet built, once built. */
	public WEasyMemory jeu() throws Exception {
		// champ0 gives null while the field is missing or still empty, so polling carries on;
		// after 20 s, attend throws AssertionError.
		attend(() -> champ0(applet, "jeu") != null, 20000);
		return (WEasyMemory) champ(applet, "jeu");
	}

	public static WEasyMemory demarre(String... nomValeur) throws Exception { return demarreSur(data(), nomValeur); }

	public static WEasyMemory demarreSur(URL codeBase, String... nomValeur) throws Exception {
		Hote h = new Hote(codeBase, nomValeur);
		h.lance();
		return h.jeu();
	}

	/**
	 * Polls every 20 ms and checks the condition before the deadline, so with ms 0 a condition
	 * that is already true still returns at once.
	 */
	public static void attend(BooleanSupplier condition, long ms) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * Each thread that has EasyMemory.run on its stack is joined for up to 20 s before the windows
	 * are disposed.
	 */
	public static void fermeTout() throws Exception {
		// the applet's own thread that builds the window ends first
		for (var t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (e.getClassName().equals("EasyMemory") && e.getMethodName().equals("run")) t.getKey().join(20000);
		for (Window w : Window.getWindows()) w.dispose();
		// This static flag outlives the disposed window, so it is cleared here to keep it from
		// carrying into the next host.
		WEasyMemory.EMOuvert = false;
		effaceTemporaires();
	}

	/** Opens a modal dialog on another thread, as its caller blocks until it closes. */
	public static <T extends Window> T ouvre(Class<T> type, Runnable action) throws InterruptedException {
		// The action runs on its own thread, because showing a modal dialog blocks until the
		// dialog closes; the test thread then polls for up to 10 s.
		new Thread(action).start();
		attend(() -> trouve(type) != null, 10000);
		return trouve(type);
	}

	static <T extends Window> T trouve(Class<T> type) {
		// Only showing windows match, so a hidden or disposed dialog of the same type is never
		// returned.
		for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		return null;
	}

	/** A field that the class keeps to itself. */
	public static Object champ(Object o, String nom) throws Exception {
		// Walks up the superclasses, so an inherited private field is found; a subclass field with
		// the same name shadows its parent's. The exception is rethrown only once Object has been
		// searched.
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(nom);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e) { if (c == Object.class) throw e; }
	}

	/**
	 * Returns null on any failure, and also for a field that exists but holds null.
	 */
	public static Object champ0(Object o, String nom) {
		try { return champ(o, nom); } catch (Exception e) { return null; }
	}

	public static Game game(WEasyMemory w) { return w.game; }
	public static EM.ButtonPlay boutonJouer(WEasyMemory w) { return w.btnPlay; }
	public static Planche planche(WEasyMemory w) { return w.planche; }
	public static PlayerList joueurs(WEasyMemory w) { return w.players; }
	/**
	 * Gives the card counts as {X, Y}.
	 */
	public static int[] taille(WEasyMemory w) { return new int[] {w.nbCarteX, w.nbCarteY}; }

	/** The menu item reached by its labels from the menu bar, e.g. "Jeu", "Nouvelle partie". */
	public static MenuItem item(WEasyMemory w, String... chemin) {
		MenuContainer m = w.BarreMenu;
		MenuItem trouve = null;
		for (String label : chemin) {
			trouve = null;
			// At the top level m is the menu bar, so the first label is matched among its menus;
			// each later label is matched among the items of the last Menu found.
			int n = m instanceof Menu ? ((Menu) m).getItemCount() : w.BarreMenu.getMenuCount();
			for (int i = 0; i < n && trouve == null; i++) {
				MenuItem it = m instanceof Menu ? ((Menu) m).getItem(i) : w.BarreMenu.getMenu(i);
				if (it.getLabel().equals(label)) trouve = it;
			}
			if (trouve == null) throw new AssertionError("no menu item " + label);
			// A plain item found in the middle of the path leaves m unchanged, so the next label
			// is searched for in the same container again.
			if (trouve instanceof Menu) m = (Menu) trouve;
		}
		return trouve;
	}

	/** Chooses a menu item as AWT does: its action, or the change of a check box item. */
	public static void choisit(WEasyMemory w, String... chemin) {
		MenuItem it = item(w, chemin);
		if (it instanceof CheckboxMenuItem) {
			CheckboxMenuItem c = (CheckboxMenuItem) it;
			// The state is flipped before the event is built, so the event carries the new state,
			// as AWT does; listeners run on the calling thread, not on the event queue.
			c.setState(!c.getState());
			ItemEvent e = new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), c.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
			for (var l : c.getItemListeners()) l.itemStateChanged(e);
		}
		else for (var l : it.getActionListeners()) l.actionPerformed(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, it.getLabel()));
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public AudioClip getAudioClip(URL url) {
		return new AudioClip() {
			public void play() { sons.add(new File(url.getPath()).getName()); }
			public void loop() {}
			public void stop() {}
		};
	}
	/**
	 * No image is ever loaded, so the applet always gets null here.
	 */
	public Image getImage(URL url) { return null; }
	/**
	 * No other applet can be found by name in this context.
	 */
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) { showDocument(url, null); }
	public void showDocument(URL url, String target) { documents.add(url + " " + target); }
	public void showStatus(String status) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
