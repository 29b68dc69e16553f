/*
 * Checks the game window's menus and the settings behind them: values read from EasyMemory.ini and
 * their defaults, closing, the language menu, sounds, backgrounds, difficulty and sizes, the board
 * choice and its refresh, the help pages and the dialogs. Most tests start the applet through
 * Hote, choose menu items by label, and then read EnvEM's static settings, the checked items, or
 * private fields through Hote.champ. pixel paints the root pane into an image to sample the
 * background. One test builds MyContainerFlow rows directly to follow where a moved child is
 * repainted.
 */
package zenviTo;

import static org.junit.Assert.*;

import EM.Background;
import EM.BoiteAbout;
import EM.BoiteSI;
import EM.PlancheAbout;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Test;

import outils.TradProtected;
import outils.my.MyCanvas;
import outils.my.MyComponent;
import outils.my.MyContainerFlow;

/** The game window's menus (jobs 6, 9, 10, 13, 14, 17 to 23) and the settings they rest on. */
public class FenetreTest {
	@After public void ferme() throws Exception { Hote.fermeTout(); }

	static List<String> labels(Menu m) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < m.getItemCount(); i++) l.add(m.getItem(i).getLabel());
		return l;
	}

	/**
	 * Returns the label of the first checked item, or null when no item is checked.
	 */
	static String coche(Menu m) {
		for (int i = 0; i < m.getItemCount(); i++)
			if (m.getItem(i) instanceof CheckboxMenuItem && ((CheckboxMenuItem) m.getItem(i)).getState()) return m.getItem(i).getLabel();
		return null;
	}

	@Test public void lesReglagesViennentDEasyMemoryIni() throws Exception {
		// A copy of the data whose ini sets these values; DefaultSize=douze is not a number.
		WEasyMemory w = Hote.demarreSur(Hote.copieData("Difficulty=3\nPreview=slow\nBackground=NONE\nBlink=SLOW\nSoundOK=FALSE\n"
			+ "SetName=fruits\nPlayerType2=PERFECT\nPlayerName1=Alice\nDefaultSize=douze"));
		assertEquals(3, EnvEM.nbCarteId);
		// Preview=slow is read as the long preview.
		assertEquals(Constantes.PREVIEW_LONG, EnvEM.previewMode);
		assertFalse(EnvEM.sonOKActif);
		// Only SoundOK is turned off; the miss sound keeps its default and stays on.
		assertTrue(EnvEM.sonBadActif);
		assertEquals("3 cartes identiques", coche((Menu) Hote.item(w, "Options", "Difficult\u00e9")));
		assertEquals("Aucun", coche((Menu) Hote.item(w, "Options", "Fond d'\u00e9cran")));
		assertEquals("Lent", coche((Menu) Hote.item(w, "Options", "Clignotement")));
		assertEquals("Long", coche((Menu) Hote.item(w, "Options", "Aper\u00e7u des cartes")));
		assertEquals("Fruits", coche((Menu) Hote.item(w, "Options", "Planche")));
		// DefaultSize is not a number: the default 8 gives 3 x 3, the closest to 3 x 3 = 9
		assertEquals("3 x 3", coche((Menu) Hote.item(w, "Options", "Taille")));
		Object[] sieges = (Object[]) Hote.champ(Hote.joueurs(w), "joueur");
		assertEquals("Alice", Hote.champ(sieges[0], "txtNom"));
		assertEquals("ComputerExpert", sieges[1].getClass().getSimpleName());
		// Seat 3, which the ini does not set, has no player.
		assertEquals("NoPlayer", sieges[2].getClass().getSimpleName());
	}

	@Test public void lesValeursAbsentesOuFaussesPrennentLesDefauts() throws Exception {
		File dossier = Hote.temporaire("ini").toFile();
		// A folder without EasyMemory.ini: every value takes its default, and a key with no
		// default gives null.
		EMProperties absent = new EMProperties(dossier.toURI().toURL());
		assertEquals(2, absent.getInt("Difficulty"));
		assertEquals(Constantes.BACK_SET, absent.getBackground());
		assertEquals("RANDOM", absent.getString("SetName"));
		assertNull(absent.getString("PlayerName1"));

		Files.writeString(new File(dossier, "EasyMemory.ini").toPath(), "Blink=sometimes\n");
		// An unknown Blink value falls back to fast blinking.
		assertEquals(Constantes.BLINK_FAST, new EMProperties(dossier.toURI().toURL()).getBlink());
	}

	@Test public void fermerLaFenetreLaDetruit() throws Exception {
		WEasyMemory w = Hote.demarre();
		// dispatchEvent runs the closing at once on this thread, so the window is already gone and
		// EMOuvert cleared when the next line checks.
		w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		assertFalse(w.isDisplayable());
		assertFalse(WEasyMemory.EMOuvert);
	}

	static void sansInconnu(Menu m) {
		for (int i = 0; i < m.getItemCount(); i++) {
			// The failure message names the menu, so it points to the menu holding an item still
			// labelled unknown.
			assertNotEquals(m.getLabel(), "unknown", m.getItem(i).getLabel());
			if (m.getItem(i) instanceof Menu) sansInconnu((Menu) m.getItem(i));
		}
	}

	@Test public void laLangueReconstruitMenusJoueursEtTitres() throws Exception {
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream sortie = System.out;
		// Output is captured so the end of the test can check that no message mentioning Trad was
		// printed while the language changed.
		System.setOut(new PrintStream(console, true));
		try {
			WEasyMemory w = Hote.demarre();
			String[] codes = {"US", "NL", "SP", "GE", "FR"};
			String[] felins = {"Big cats", "Katachtigen", "Felinos", "Raubkatzen", "F\u00e9lins"};
			for (int i = 0; i < codes.length; i++) {
				// the language menu lists FR, US, NL, SP, GE
				Menu langues = (Menu) w.getMenuBar().getMenu(0).getItem(3);
				// For i = 0 the item at (0 + 1) % 5 = 1 is US; at i = 4 the index wraps to 0,
				// which is FR.
				CheckboxMenuItem langue = (CheckboxMenuItem) langues.getItem((i + 1) % 5);
				Hote.choisit(w, w.getMenuBar().getMenu(0).getLabel(), langues.getLabel(), langue.getLabel());
				// The expected labels come from the Labels bundle with the code as both language
				// and country, for example Locale("US", "US").
				ResourceBundle labels = ResourceBundle.getBundle("Labels", new Locale(codes[i], codes[i]));
				assertEquals(3, w.getMenuBar().getMenuCount());
				for (int m = 0; m < 3; m++) sansInconnu(w.getMenuBar().getMenu(m));
				assertEquals(labels.getString("MenuGame"), w.getMenuBar().getMenu(0).getLabel());
				Menu planches = (Menu) Hote.item(w, labels.getString("MenuOption"), labels.getString("MenuOptionSet"));
				assertTrue(labels(planches).contains(felins[i]));
				// The chosen language is checked in the rebuilt language menu.
				assertTrue(((CheckboxMenuItem) ((Menu) w.getMenuBar().getMenu(0).getItem(3)).getItem((i + 1) % 5)).getState());
				// The Play button and the first seat's score title are rebuilt in the new language
				// too.
				assertEquals(labels.getString("GameButton"), Hote.champ(Hote.boutonJouer(w), "label"));
				assertEquals(labels.getString("PlayerScore") + ": ", Hote.champ(((Object[]) Hote.champ(Hote.joueurs(w), "joueur"))[0], "titreRes"));
				// Protected texts follow the language through the LabelsProtected bundle.
				assertEquals(ResourceBundle.getBundle("LabelsProtected", new Locale(codes[i], codes[i])).getString("ZSYS_CopyrightLine1"),
					TradProtected.get("ZSYS_CopyrightLine1"));
			}
		}
		finally { System.setOut(sortie); }
		assertFalse(console.toString(), console.toString().contains("Trad"));
	}

	// the language change takes the player list out of the window's row and puts a new one first
	@Test public void unEnfantDeplaceDansSaRangeeSeRepeintASaPlace() throws Exception {
		List<Integer> repeints = new ArrayList<>();
		// The root records the x position of every repaint request that reaches it.
		MyContainerFlow racine = new MyContainerFlow(MyContainerFlow.HORIZONTAL, MyContainerFlow.LEFT, 0, 0) {
			public void repaint(MyComponent affected, int x, int y, int w, int h) { repeints.add(x); }
		};
		MyContainerFlow rangee = new MyContainerFlow(MyContainerFlow.HORIZONTAL, MyContainerFlow.LEFT, 5, 0);
		racine.add(rangee);
		// three children 10 wide, 5 apart: at 5, 20 and 35
		MyCanvas a = new MyCanvas(), b = new MyCanvas(), c = new MyCanvas();
		for (MyCanvas m : List.of(a, b, c)) m.setSize(10, 10);
		// a and c are added, then b at index 1, which gives the order a, b, c at x = 5, 20 and 35.
		rangee.add(a);
		rangee.add(c);
		rangee.add(b, 1);
		// c asks to be repainted at 35.
		c.repaint();
		// Removing a moves b to 5 and c to 20, so c's next repaint must reach the root at 20, not
		// at its old 35.
		rangee.remove(0);
		c.repaint();
		assertEquals(List.of(35, 20), repeints);
	}

	@Test public void lesSonsSeCoupentParLeMenu() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Planche", "Fruits");
		// Unchecks the found-series sound, so SonOK then plays nothing while SonBad still plays
		// Bad.au.
		Hote.choisit(w, "Options", "Sons", "S\u00e9rie trouv\u00e9e");
		Hote.planche(w).listeSons.play("SonOK");
		Hote.planche(w).listeSons.play("SonBad");
		assertEquals(List.of("Bad.au"), Hote.dernier.sons);
		// Checked again, the sound lets SonOK play OK.au.
		Hote.choisit(w, "Options", "Sons", "S\u00e9rie trouv\u00e9e");
		Hote.planche(w).listeSons.play("SonOK");
		assertEquals(List.of("Bad.au", "OK.au"), Hote.dernier.sons);
	}

	static int pixel(WEasyMemory w) {
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		// The root pane's peer paints straight into the 20 x 20 image, and the sample at (2, 2)
		// does not depend on the screen.
		w.pRoot.getPeer().paint(image.getGraphics());
		return image.getRGB(2, 2);
	}

	static void proche(int rgb, int r, int g, int b) {
		// Each of the red, green and blue bytes must be within 7 of the expected value; a failure
		// shows the pixel in hex.
		assertTrue(Integer.toHexString(rgb), Math.abs((rgb >> 16 & 255) - r) < 8 && Math.abs((rgb >> 8 & 255) - g) < 8 && Math.abs((rgb & 255) - b) < 8);
	}

	@Test public void leFondDEcranAucunParDefautOuDeLaPlanche() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Planche", "F\u00e9lins");
		Hote.choisit(w, "Options", "Fond d'\u00e9cran", "Aucun");
		// With no background the pixel is fully transparent, 0.
		assertEquals(0, pixel(w));
		Hote.choisit(w, "Options", "Fond d'\u00e9cran", "Par d\u00e9faut");
		proche(pixel(w), 0x30, 0x60, 0xa0);
		Hote.choisit(w, "Options", "Fond d'\u00e9cran", "Celui de la planche");
		// The board's own background gives a colour different from the default one.
		proche(pixel(w), 0x80, 0x60, 0x30);
		Hote.choisit(w, "Options", "Planche", "Fruits");
		// Fruits has no background of its own, so the board option shows the default colour.
		proche(pixel(w), 0x30, 0x60, 0xa0);
	}

	@Test public void laDifficulteReconstruitLeMenuDesTailles() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Planche", "Fruits");
		Hote.choisit(w, "Options", "Difficult\u00e9", "3 cartes identiques");
		assertEquals(3, EnvEM.nbCarteId);
		assertEquals("3 cartes identiques", coche((Menu) Hote.item(w, "Options", "Difficult\u00e9")));
		// With three cards per series every size holds a multiple of 3 cards; 6 Fruits images give
		// at most 6 x 3 = 18.
		assertEquals(List.of("3 x 2", "3 x 3", "4 x 3", "5 x 3", "6 x 3"), labels((Menu) Hote.item(w, "Options", "Taille")));
		// the closest to the 4 x 2 = 8 cards chosen before
		assertEquals("3 x 3", coche((Menu) Hote.item(w, "Options", "Taille")));
	}

	@Test public void lesTaillesViennentDesImagesDeLaPlanche() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Planche", "Fruits");
		Menu tailles = (Menu) Hote.item(w, "Options", "Taille");
		// Fruits has 6 images; at two cards each, the largest size holds 12 cards, which is 4 x 3.
		assertEquals(List.of("2 x 2", "3 x 2", "4 x 2", "5 x 2", "4 x 3"), labels(tailles));
		assertEquals("4 x 2", coche(tailles));
		Hote.choisit(w, "Options", "Taille", "2 x 2");
		assertEquals("2 x 2", coche(tailles));
		// The chosen size is kept as columns and rows.
		assertArrayEquals(new int[] {2, 2}, Hote.taille(w));
	}

	@Test public void laPlancheChoisieChargeImagesSonsEtFond() throws Exception {
		// A copy of the data, so a board can be added to its folder later.
		URL copie = Hote.copieData("");
		WEasyMemory w = Hote.demarreSur(copie);
		Menu planches = (Menu) Hote.item(w, "Options", "Planche");
		// Offline, the board menu begins with the refresh item.
		assertEquals("Actualiser la liste", planches.getItem(0).getLabel());
		assertTrue(labels(planches).containsAll(List.of("Au hasard", "F\u00e9lins", "Fruits")));
		Hote.choisit(w, "Options", "Planche", "Fruits");
		assertEquals("Easy Memory v4.41  -  Fruits", w.getTitle());
		assertEquals(6, Hote.planche(w).listeImages.size());
		// Fruits loads no sounds and no background; Félins loads three sounds, a background and
		// card backs 60 pixels wide.
		assertEquals(0, Hote.planche(w).listeSons.size());
		assertNull(Hote.planche(w).background);
		Hote.choisit(w, "Options", "Planche", "F\u00e9lins");
		assertEquals(10, Hote.planche(w).listeImages.size());
		assertEquals(3, Hote.planche(w).listeSons.size());
		assertNotNull(Hote.planche(w).background);
		assertEquals(60, Hote.planche(w).iDos.getWidth(null));

		// Random keeps the board until it has been played, then draws one for each new game
		Hote.choisit(w, "Options", "Planche", "Au hasard");
		Object images = Hote.planche(w).listeImages;
		w.newGame();
		w.runGame(false);
		assertSame(images, Hote.planche(w).listeImages);
		w.newGame();
		w.runGame(false);
		assertNotSame(images, Hote.planche(w).listeImages);

		// Refresh scans the disk again and finds a board added since
		File nouvelle = new File(new File(copie.toURI()), "Planches/Nouvelle/Planche.pla");
		nouvelle.getParentFile().mkdirs();
		Files.writeString(nouvelle.toPath(), "Titre=Nouvelle planche\n");
		// The new board is not listed until the list is refreshed.
		assertFalse(labels((Menu) Hote.item(w, "Options", "Planche")).contains("Nouvelle planche"));
		Hote.choisit(w, "Options", "Planche", "Actualiser la liste");
		assertTrue(labels((Menu) Hote.item(w, "Options", "Planche")).containsAll(List.of("F\u00e9lins", "Fruits", "Nouvelle planche")));
	}

	@Test public void leManuelEtLHistoriqueSontDonnesAuNavigateur() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Aide", "Manuel d'utilisation");
		Hote.choisit(w, "Aide", "Histoire du logiciel");
		// The help items hand each page to the host rather than opening it themselves.
		assertEquals(2, Hote.dernier.documents.size());
		String[] pages = {"Manuel.html", "Historique.html"};
		for (int i = 0; i < 2; i++) {
			// Each entry holds the page URL and the target frame, separated by a space.
			String[] doc = Hote.dernier.documents.get(i).split(" ");
			assertEquals("_top", doc[1]);
			// normalize removes the relative steps from the URL, so the file compares equal to
			// data/Manuel.html.
			File page = new File(new URL(doc[0]).toURI().normalize());
			assertEquals(new File("data", pages[i]).getAbsoluteFile(), page);
			assertTrue(page.isFile());
		}
	}

	@Test public void aProposOuvreLeSiteParLeNavigateur() throws Exception {
		URL copie = Hote.copieData("");
		WEasyMemory w = Hote.demarreSur(copie);
		BoiteAbout about = Hote.ouvre(BoiteAbout.class, () -> Hote.choisit(w, "Aide", "A propos..."));
		assertEquals("A propos...", about.getTitle());
		// positionURL, the link's area, is set once the dialog has painted.
		Hote.attend(() -> Hote.champ0(about, "positionURL") != null, 5000);
		// painted once more, the dialog still opens the page once for one click
		EventQueue.invokeAndWait(() -> about.paint(about.getGraphics()));
		Point p = ((java.awt.Rectangle) Hote.champ(about, "positionURL")).getLocation();
		// Clicks a little inside the link's area; invokeAndWait runs the click on the event thread
		// and returns once it is handled.
		EventQueue.invokeAndWait(() -> about.dispatchEvent(new MouseEvent(about, MouseEvent.MOUSE_CLICKED, 0, 0, p.x + 2, p.y + 2, 1, false)));
		assertEquals(List.of("http://site-two.example/FR _TOP"), Hote.dernier.documents);

		// the default background read again fails, so its lightened mosaic is never ready: drawing
		// it leaves the painting thread free
		Files.delete(new File(new File(copie.toURI()), "Program/Default/z_Background.jpg").toPath());
		// createLight is private, so reflection reaches it with its Component and byte parameter
		// types.
		Method clair = Background.class.getDeclaredMethod("createLight", Component.class, byte.class);
		clair.setAccessible(true);
		// Drawing runs on its own thread, so a hang shows up as a live thread after the 5-second
		// join instead of stopping the test.
		Thread dessin = new Thread(() -> {
			try { ((Background) clair.invoke(EnvEM.background, about, (byte) 100)).draw(about, new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB).getGraphics()); }
			catch (Exception e) { throw new RuntimeException(e); }
		});
		dessin.start();
		dessin.join(5000);
		assertFalse(dessin.isAlive());
		about.dispose();
	}

	@Test public void laBoitePlancheDonneSesStatistiques() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Planche", "F\u00e9lins");
		PlancheAbout boite = Hote.ouvre(PlancheAbout.class, () -> Hote.choisit(w, "Aide", "Planche..."));
		// The board dialog's fields hold the Félins statistics: 10 images of 60 x 80, bubbles, all
		// sounds, and the board's contact details.
		assertEquals("F\u00e9lins", Hote.champ(boite, "titre"));
		assertEquals(10, Hote.champ(boite, "nbImages"));
		assertEquals("60 x 80", Hote.champ(boite, "tailleImage"));
		assertEquals("oui", Hote.champ(boite, "bulle"));
		assertEquals("tous", Hote.champ(boite, "son"));
		assertEquals("paul.martin@mail.example", Hote.champ(boite, "email"));
		assertEquals("http://site-two.example/planches", Hote.champ(boite, "urlWebSite"));
		boite.dispose();
	}

	@Test public void lesInfosSystemeSAffichent() throws Exception {
		WEasyMemory w = Hote.demarre();
		BoiteSI boite = Hote.ouvre(BoiteSI.class, () -> Hote.choisit(w, "Aide", "Infos syst\u00e8me..."));
		assertEquals("Infos syst\u00e8me...", boite.getTitle());
		// the dialog grows to the lines that it writes
		Hote.attend(() -> boite.getHeight() > 100, 5000);
		boite.dispose();
	}
}
