/*
 * Builds board and image lists from files written to temporary folders, offline from the disk and
 * online from the ListePlanches bundle. The After method sets the static EnvEM.modeOnline flag
 * back to offline and deletes the folders.
 */
package EM;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import outils.Trad;
import zenviTo.EnvEM;
import zenviTo.Hote;

/** The board list and the image list, offline from the disk and online from the bundle. */
public class ListesTest {
	@After public void horsLigne() throws Exception {
		EnvEM.modeOnline = false;
		Hote.effaceTemporaires();
	}

	/**
	 * Arguments come in path and content pairs; a path such as Alpha/Planche.pla also creates its
	 * subfolder.
	 */
	static File dossier(String... fichiers) throws Exception {
		File d = Hote.temporaire("planche").toFile();
		for (int i = 0; i < fichiers.length; i += 2) {
			File f = new File(d, fichiers[i]);
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), fichiers[i + 1]);
		}
		return d;
	}

	@Test public void lesNomsDesCartesViennentDeLaColonneDeLaLangue() throws Exception {
		// COL3 takes a line's third field when there is one: a.gif gives Cat, while b.gif, which
		// has only Chien, keeps Chien.
		File d = dossier("Images.lst", "a.gif/Chat/Cat\nb.gif/Chien\n");
		ListeImage col3 = new ListeImage(new File(d, "Images.lst").toURI().toURL(), "COL3", d.getPath());
		assertEquals(Map.of("a.gif", "Cat", "b.gif", "Chien"), col3);
		ListeImage col2 = new ListeImage(new File(d, "Images.lst").toURI().toURL(), "COL2", d.getPath());
		assertEquals(Map.of("a.gif", "Chat", "b.gif", "Chien"), col2);
	}

	@Test public void sansImagesLstLeDisqueEstLuHorsLigneSeulement() throws Exception {
		// Without Images.lst, the offline scan keeps x.gif and y.jpg and drops the text file and
		// the names with _grand or _dos.
		File d = dossier("x.gif", "", "y.jpg", "", "z_grand.jpg", "", "notes.txt", "", "z_dos.gif", "");
		ListeImage disque = new ListeImage(new File(d, "Images.lst").toURI().toURL(), "COL3", d.getPath());
		assertEquals(Map.of("x.gif", "", "y.jpg", ""), disque);
		EnvEM.modeOnline = true;
		assertTrue(new ListeImage(new File(d, "Images.lst").toURI().toURL(), "COL3", d.getPath()).isEmpty());
	}

	@Test public void lesPlanchesPortentLeurTitreOuLeNomDuDossier() throws Exception {
		Trad.init("FR");
		// Maps each title to its folder: Alpha's title comes from Planche.pla in the current
		// language, Beta has no title and keeps its folder name, and the loose file is not a
		// board.
		File d = dossier("Alpha/Planche.pla", "Titre=Premi\\u00e8re\nTitle=First\n", "Beta/Images.lst", "", "lisezmoi.txt", "");
		ListePlanche hors = new ListePlanche(d.toURI().toURL(), d.getPath());
		assertEquals(Map.of("Premi\u00e8re", "Alpha", "Beta", "Beta"), hors);
		Trad.init("US");
		assertEquals(Map.of("First", "Alpha", "Beta", "Beta"), new ListePlanche(d.toURI().toURL(), d.getPath()));

		EnvEM.modeOnline = true;
		assertEquals(Map.of("F\u00e9lins", "Felins_portraits", "Fruits", "Fruits"), new ListePlanche(d.toURI().toURL(), d.getPath()));
		Trad.init("FR");
	}
}
