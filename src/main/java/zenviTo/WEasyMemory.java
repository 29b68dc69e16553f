/*
 * The main window of a memory card game. It builds a translated menu bar, keeps the chosen card
 * set (planche), the grid size and the player list, and swaps a play button for a Game panel
 * inside a vertical container. The constructor sets shared EnvEM state and then calls setLanguage,
 * which builds every menu and calls creeMenuPlanche; that method loads a set and calls
 * creeMenuTaille to pick grid dimensions. Menu listeners write either into EnvEM static fields or
 * into nbCarteX/nbCarteY. newGame later builds a Game from those values, and runGame switches
 * which menus are enabled while a game runs.
 */
package zenviTo;

import EM.BoiteAbout;
import EM.BoiteSI;
import EM.ButtonPlay;
import EM.ListePlanche;
import EM.Planche;
import EM.PlancheAbout;

import game.Game;

import java.applet.AppletContext;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import outils.FramePlus;
import outils.Trad;
import outils.TradProtected;
import outils.my.MyContainerFlow;
import outils.my.MyContainerRoot;

import player.PlayerBox;
import player.PlayerList;

public class WEasyMemory extends FramePlus implements Constantes {
  /**
   * Set true by the constructor and false on Quit or window closing, so other classes can tell
   * whether a window is open.
   */
  static public boolean     EMOuvert;
  MyContainerFlow           pFond;
  MyContainerRoot           pRoot;
  PlayerList                players;
  /**
   * Grid columns and rows. A product of 0 means no size has been chosen yet, and creeMenuTaille
   * then derives one from defaults. Both are reset to 0 when a set offers no grid.
   */
  int                       nbCarteX, nbCarteY;
  AppletContext             aContexte;
  ListePlanche              lstPlanches;
  Planche                   planche;
  ButtonPlay                btnPlay;
  Game                      game;
  URL                       urlBase;
  Menu                      mnuOption, mnuOptionPlanche, mnuOptionTaille;
  /**
   * In mnuOptionPlancheListe, index RANDOM (0) is the random-set item and index i >= 1 is the i-th
   * set name from lstPlanches.
   */
  CheckboxMenuItem[]        mnuOptionPlancheListe, mnuOptionTailleDet;
  CheckboxMenuItem[]        mnuOptionBackList, mnuOptionBlinkList,
                            mnuOptionDiffDet, mnuOptionPrevisuDet;
  MenuItem                  mnuJeuStop;
  MenuItem                  mnuJeuNouveau;
  Menu                      mnuJeuLang;

  static final int          RANDOM  = 0;
  /**
   * pFond holds the player list at index 0 and, at index 1, first the play button and later the
   * Game.
   */
  static final int          POS_GAME = 1; //position du jeu dans pFond
  /**
   * Menu <Jeu/Quitter>.
   * Ferme la fenetre.
   */
  class Action_Quitte implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      // The flag is cleared before dispose, so readers see the window as closed.
      EMOuvert = false;
      dispose ();
    }
  }

  /**
   * Menu <Aide/A Propos>.
   * Ouvre la boite A Propos.
   */
  class Action_AideAbout implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      new BoiteAbout (WEasyMemory.this, aContexte);
    }
  }

  /**
   * Menu <Aide/Manuel D'Utilisation>.
   * Ouvre la version html du manuel d'utilisation d'Easy Memory.
   */
  class Action_AideManuel implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      // The manual URL is the translated file name under AIDE_URL_BASE, resolved through
      // planche.getURL and opened by the applet context in AIDE_URL_TARGET.
      aContexte.showDocument (planche.getURL (AIDE_URL_BASE + Trad.get ("SYS_FileManual")), AIDE_URL_TARGET);
    }
  }

  /**
   * Menu <Aide/Histoire Du Logiciel>.
   * Ouvre la version html de l'historique d'Easy Memory.
   */
  class Action_AideHisto implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      aContexte.showDocument (planche.getURL (AIDE_URL_BASE + Trad.get ("SYS_FileHistory")), AIDE_URL_TARGET);
    }
  }

  /**
   * Menu <Aide/Planche>.
   * Ouvre une fenetre d'informations sur la planche courante.
   */
  class Action_AidePlanche implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      new PlancheAbout (WEasyMemory.this, planche, aContexte);
    }
  }

  /**
   * Menu <Aide/Infos Systeme>.
   * Ouvre la boite d'informations systeme.
   */
  class Action_AideInfo implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      new BoiteSI (WEasyMemory.this);
    }
  }

  /**
   * Menu <Options/Difficulte/Nb de cartes identiques> (2 pour debutant
   * a 5 pour expert).
   */
  class ActionItem_Diff implements ItemListener {
    public void itemStateChanged (ItemEvent event) {
      // Array index is the card count minus 2, so counts 2..5 map to items 0..3. The new count is
      // read from the first character of the label, which setLanguage builds as "<n> <text>"; for
      // example "4 ..." gives nbCarteId 4 and item 2.
      mnuOptionDiffDet [EnvEM.nbCarteId - 2].setState (false);
      EnvEM.nbCarteId = Integer.parseInt ((event.getItem ().toString ()).substring (0, 1));
      mnuOptionDiffDet [EnvEM.nbCarteId - 2].setState (true);
      // The candidate grid sizes depend on the count of identical cards, so the size menu is
      // rebuilt.
      creeMenuTaille (mnuOptionTaille);
    }
  }

  class ActionItem_Taille implements ItemListener {
    public void itemStateChanged (ItemEvent event) {
      String oldChoice, newChoice;
      newChoice = event.getItem ().toString ();
      // These items have no group, so the listener keeps a single check by matching labels and
      // clearing all the others.
      for (int i = 0; i < mnuOptionTailleDet.length; i++) {
        oldChoice = mnuOptionTailleDet [i].getLabel ();
        if (oldChoice.equals (newChoice)) mnuOptionTailleDet [i].setState (true);
        else mnuOptionTailleDet [i].setState (false);
      }
      // Labels have the form "X x Y". For "6 x 4", indexOf(" x") is 1, which gives "6"; indexOf("x
      // ") + 2 is 4, which gives "4".
      nbCarteX = Integer.parseInt (newChoice.substring (0, newChoice.indexOf (" x")));
      nbCarteY = Integer.parseInt (newChoice.substring (newChoice.indexOf ("x ") + 2));
    }
  }

  class Action_Joueur implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      // PlayerBox edits the shared players list; pack refits the window to the changed list.
      new PlayerBox (players, WEasyMemory.this);
      pack ();
    }
  }

  class ActionItem_Planche implements ItemListener {
    public void itemStateChanged (ItemEvent event) {
      String oldChoice, newChoice;

      newChoice = event.getItem ().toString ();
      for (int i = 0; i < mnuOptionPlancheListe.length; i++) {
        oldChoice = mnuOptionPlancheListe [i].getLabel ();
        if (oldChoice.equals (newChoice)) mnuOptionPlancheListe [i].setState (true);
        else mnuOptionPlancheListe [i].setState (false);
      }
      // Picking a named set drops any game at POS_GAME and loads that set. Picking Random keeps
      // the current set, and newGame draws a set later. The size menu is rebuilt in both cases.
      if (!mnuOptionPlancheListe [RANDOM].getState ()) {
        if (game != null) {
          pFond.remove (POS_GAME);
          game = null;
        }
        planche.change (lstPlanches.getProperty (newChoice), newChoice, aContexte);
      }
      creeMenuTaille (mnuOptionTaille);
      repaint ();
    }
  }

  class ActionItem_Son implements ItemListener {
    public void itemStateChanged (ItemEvent event) {
      // The item is compared with each translated sound label, so the three labels must differ;
      // SELECTED turns the matching flag on and DESELECTED turns it off.
      if (event.getItem ().equals (Trad.get("MenuOptionSoundOK"))) EnvEM.sonOKActif = (event.getStateChange () == ItemEvent.SELECTED);
      if (event.getItem ().equals (Trad.get("MenuOptionSoundBad"))) EnvEM.sonBadActif = (event.getStateChange () == ItemEvent.SELECTED);
      if (event.getItem ().equals (Trad.get("MenuOptionSoundEnd"))) EnvEM.sonEndActif = (event.getStateChange () == ItemEvent.SELECTED);
    }
  }

  class ActionItem_Back implements ItemListener {
    int action;
    /**
     * action is both the item's index and the value stored in EnvEM.backgroundMode.
     */
    ActionItem_Back (int action) { this.action = action; }
    public void itemStateChanged (ItemEvent event) {
      for (int i = 0; i < mnuOptionBackList.length; i++) mnuOptionBackList [i].setState (false);
      mnuOptionBackList [action].setState (true);
      EnvEM.backgroundMode = action;
      repaint ();
    }
  }

  class ActionItem_Blink implements ItemListener {
    int action;
    ActionItem_Blink (int action) { this.action = action; }
    public void itemStateChanged (ItemEvent event) {
      for (int i = 0; i < mnuOptionBlinkList.length; i++) mnuOptionBlinkList [i].setState (false);
      mnuOptionBlinkList [action].setState (true);
      // Same single-check pattern as the background menu; no repaint is needed here.
      EnvEM.blinkMode = action;
    }
  }

  class ActionItem_Preview implements ItemListener {
    int action;
    /**
     * action is a PREVIEW_* value rather than an index, so the item to check is found by its
     * label.
     */
    ActionItem_Preview (int action) { this.action = action; }
    public void itemStateChanged (ItemEvent event) {
      String oldChoice, newChoice;
      newChoice = event.getItem ().toString ();
      for (int i = 0; i < mnuOptionPrevisuDet.length; i++) {
        oldChoice = mnuOptionPrevisuDet [i].getLabel ();
        if (oldChoice.equals (newChoice)) mnuOptionPrevisuDet [i].setState (true);
        else mnuOptionPrevisuDet [i].setState (false);
      }
      EnvEM.previewMode = action;
    }
  }

  class Action_Jeu implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      newGame ();
    }
  }

  class Action_Stop implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      runGame (false);
    }
  }

  class ActionItem_Language implements ItemListener {
    String code;
    ActionItem_Language (String code) { this.code = code; }
    public void itemStateChanged (ItemEvent event) {
      // A new empty MenuBar replaces the old one before setLanguage refills it; otherwise the
      // menus would be appended to the existing bar.
      BarreMenu = new MenuBar ();
      setMenuBar (BarreMenu);
      setLanguage (code);
      pack ();
    }
  }

  class Action_SetRefresh implements ActionListener {
    public void actionPerformed (ActionEvent event) {
      // Offered only offline. Any game is dropped, the old set submenu is removed, and
      // creeMenuPlanche builds a new Planche and rescans the set list.
      if (game != null) {
        pFond.remove (POS_GAME);
        game = null;
      }
      mnuOption.remove (mnuOptionPlanche);
      creeMenuPlanche ();
      repaint ();
    }
  }

//- main ----------------------------------------------------------------------
  public WEasyMemory (URL urlBase, String langue, boolean online,
                      AppletContext aContexte) {
    super ("Easy Memory v4.41");
    EMOuvert = true;
    // setLanguage and creeMenuPlanche read EnvEM fields (modeOnline, sound flags, modes,
    // nbCarteId, prop), so these assignments and EnvEM.chargeDefaut come first.
    EnvEM.modeOnline = online;
    EnvEM.fenetre = this;
    this.aContexte = aContexte;
    this.urlBase = urlBase;

    pFond = new MyContainerFlow (MyContainerFlow.VERTICAL, MyContainerFlow.CENTER, 0, 5);
    // pFond is nested in an EMRoot that is bound to this window.
    pRoot = new EMRoot (this);
    pRoot.add (pFond);
    pRoot.setCursor (EnvEM.cursorDefault);
    EnvEM.chargeDefaut (urlBase, aContexte);
    setLanguage (langue);

    setSize (DIM_FENETRE_X, DIM_FENETRE_Y);
    setBackground (Color.lightGray);
    setResizable (true);
    setVisible (true);

    // The button is created after setLanguage has put the player list at index 0, so it lands at
    // index 1, where newGame removes it.
    btnPlay = new ButtonPlay (this, Trad.get("GameButton"));
    pFond.add (btnPlay);
    pack ();
  }


//Cree la barre menu "jeu, option, appropos ...
  void setLanguage (String langue) {
    // Translations are initialised before any Trad.get below reads a label.
    Trad.init (langue);
    TradProtected.init (Trad.locale);

    Menu mnuJeu = new Menu (Trad.get("MenuGame"));
    BarreMenu.add (mnuJeu);
    mnuOption = new Menu (Trad.get("MenuOption"));
    BarreMenu.add (mnuOption);
    Menu mnuAide = new Menu (Trad.get("MenuHelp"));
    BarreMenu.add (mnuAide);

    mnuJeuNouveau = new MenuItem (Trad.get("MenuGameNew"), new MenuShortcut (KeyEvent.VK_N));
    mnuJeuStop    = new MenuItem (Trad.get("MenuGameStop"));
    mnuJeuStop.setEnabled (false);
    MenuItem mnuJeuQuitter = new MenuItem (Trad.get("MenuGameQuit"));
    mnuJeuLang = new Menu (Trad.get("MenuGameLanguage"));
    mnuJeu.add (mnuJeuNouveau);
    mnuJeu.add (mnuJeuStop);
    mnuJeu.addSeparator ();
    mnuJeu.add (mnuJeuLang);
    mnuJeu.add (mnuJeuQuitter);
    mnuJeuNouveau.addActionListener (new Action_Jeu ());
    mnuJeuStop.addActionListener    (new Action_Stop ());
    mnuJeuQuitter.addActionListener (new Action_Quitte ());

    CheckboxMenuItem[] mnuJeuLangListe = new CheckboxMenuItem[LANGUAGE_MAX];
    // Slots 1..LANGUAGE_MAX are read as a code key "_<i>c" and a label key "_<i>l". Slots with an
    // unset code are skipped and leave a null array entry. The item whose code equals langue is
    // checked.
    for (int i=1; i<=mnuJeuLangListe.length; i++) {
      String code  = Trad.get ("MenuGameLanguage_"+i+"c");

      if (code.equals (Trad.UNKNOWN) || code.equals ("")) continue; //language code not set
      mnuJeuLangListe[i - 1] = new CheckboxMenuItem (Trad.get ("MenuGameLanguage_"+i+"l"));
      mnuJeuLangListe[i - 1].addItemListener(new ActionItem_Language (code));
      mnuJeuLang.add (mnuJeuLangListe[i - 1]);
      if (code.equals (langue)) mnuJeuLangListe[i - 1].setState (true);
    }

    MenuItem mnuOptionJoueur    = new MenuItem (Trad.get("MenuOptionPlayer"));
    Menu     mnuOptionSon       = new Menu     (Trad.get("MenuOptionSound"));
    Menu     mnuOptionBack      = new Menu     (Trad.get("MenuOptionBackground"));
    Menu     mnuOptionBlink     = new Menu     (Trad.get("MenuOptionBlink"));
    Menu     mnuOptionPreview   = new Menu     (Trad.get("MenuOptionPreview"));
    Menu     mnuOptionDiff      = new Menu     (Trad.get("MenuOptionDiff"));
    mnuOptionTaille             = new Menu     (Trad.get("MenuOptionSize"));
    mnuOption.add (mnuOptionJoueur);
    mnuOptionJoueur.addActionListener (new Action_Joueur ());
    mnuOption.add (mnuOptionSon);
    mnuOption.add (mnuOptionBack);
    mnuOption.add (mnuOptionBlink);
    mnuOption.add (mnuOptionPreview);
    mnuOption.add (mnuOptionDiff);
    mnuOption.add (mnuOptionTaille);

    CheckboxMenuItem son1 = new CheckboxMenuItem (Trad.get("MenuOptionSoundOK"),  EnvEM.sonOKActif);
    CheckboxMenuItem son2 = new CheckboxMenuItem (Trad.get("MenuOptionSoundBad"), EnvEM.sonBadActif);
    CheckboxMenuItem son3 = new CheckboxMenuItem (Trad.get("MenuOptionSoundEnd"), EnvEM.sonEndActif);
    mnuOptionSon.add (son1); mnuOptionSon.add (son2); mnuOptionSon.add (son3);
    son1.addItemListener (new ActionItem_Son ());
    son2.addItemListener (new ActionItem_Son ());
    son3.addItemListener (new ActionItem_Son ());

    mnuOptionBackList = new CheckboxMenuItem [3];
    mnuOptionBackList [0] = new CheckboxMenuItem (Trad.get("MenuOptionBackgroundNo"));
    mnuOptionBackList [1] = new CheckboxMenuItem (Trad.get("MenuOptionBackgroundDefault"));
    mnuOptionBackList [2] = new CheckboxMenuItem (Trad.get("MenuOptionBackgroundSet"));
    for (int i = 0; i < mnuOptionBackList.length; i++) {
      mnuOptionBack.add (mnuOptionBackList [i]);
      mnuOptionBackList [i].addItemListener (new ActionItem_Back (i));
    }
    // EnvEM.backgroundMode must be 0..2 to index this array.
    mnuOptionBackList [EnvEM.backgroundMode].setState (true);

    mnuOptionBlinkList = new CheckboxMenuItem [3];
    mnuOptionBlinkList [0] = new CheckboxMenuItem (Trad.get("MenuOptionBlinkNo"));
    mnuOptionBlinkList [1] = new CheckboxMenuItem (Trad.get("MenuOptionBlinkFast"));
    mnuOptionBlinkList [2] = new CheckboxMenuItem (Trad.get("MenuOptionBlinkSlow"));
    for (int i = 0; i < mnuOptionBlinkList.length; i++) {
      mnuOptionBlink.add (mnuOptionBlinkList [i]);
      mnuOptionBlinkList [i].addItemListener (new ActionItem_Blink (i));
    }
    mnuOptionBlinkList [EnvEM.blinkMode].setState (true);

    // Item i carries previewValueList[i], so the three labels line up with PREVIEW_NONE,
    // PREVIEW_SHORT and PREVIEW_LONG in that order.
    int[] previewValueList = {PREVIEW_NONE, PREVIEW_SHORT, PREVIEW_LONG};
    mnuOptionPrevisuDet = new CheckboxMenuItem [previewValueList.length];
    mnuOptionPrevisuDet [0] = new CheckboxMenuItem (Trad.get("MenuOptionPreviewNo"));
    mnuOptionPrevisuDet [1] = new CheckboxMenuItem (Trad.get("MenuOptionPreviewShort"));
    mnuOptionPrevisuDet [2] = new CheckboxMenuItem (Trad.get("MenuOptionPreviewLong"));
    for (int i = 0; i < mnuOptionPrevisuDet.length; i++) {
      mnuOptionPreview.add (mnuOptionPrevisuDet [i]);
      mnuOptionPrevisuDet [i].addItemListener (new ActionItem_Preview (previewValueList [i]));
    }
    // Maps the current preview value back to its item; any other value falls back to item 0.
    int itemPreviewIndex = 0;
    if (EnvEM.previewMode == PREVIEW_SHORT) itemPreviewIndex = 1;
    if (EnvEM.previewMode == PREVIEW_LONG) itemPreviewIndex = 2;
    mnuOptionPrevisuDet [itemPreviewIndex].setState (true);

    // Four items labelled 2 to 5; EnvEM.nbCarteId must lie in 2..5, or indexing at the line below
    // fails.
    int decalage = 2; //debute a 2
    mnuOptionDiffDet = new CheckboxMenuItem [4];
    for (int i = 0; i < mnuOptionDiffDet.length; i++) {
      //<Option/Difficulte/Nb de cartes identiques> (2 pour debutant a n pour expert)
      mnuOptionDiffDet [i] = new CheckboxMenuItem (Integer.toString (i + decalage) + " " + Trad.get("MenuOptionDiffDiff"));
      mnuOptionDiff.add (mnuOptionDiffDet [i]);
      mnuOptionDiffDet [i].addItemListener (new ActionItem_Diff ());
    }
    mnuOptionDiffDet [EnvEM.nbCarteId - 2].setState (true);

    // mnuOptionTaille must exist before this call, because creeMenuPlanche calls creeMenuTaille
    // with it; the set submenu is appended after it in Options.
    creeMenuPlanche ();
    MenuItem mnuAideManuel  = new MenuItem (Trad.get("MenuHelpManual"));
    MenuItem mnuAideHisto   = new MenuItem (Trad.get("MenuHelpHisto"));
    MenuItem mnuAideApropos = new MenuItem (Trad.get("MenuHelpAbout"));
    MenuItem mnuAidePlanche = new MenuItem (Trad.get("MenuHelpSet"));
    MenuItem mnuAideInfo    = new MenuItem (Trad.get("MenuHelpInfo"));
    mnuAide.add (mnuAideManuel);
    mnuAide.add (mnuAideHisto);
    mnuAide.addSeparator ();
    mnuAide.add (mnuAideApropos);
    mnuAide.add (mnuAidePlanche);
    mnuAide.addSeparator ();
    mnuAide.add (mnuAideInfo);
    mnuAideManuel.addActionListener  (new Action_AideManuel ());
    mnuAideHisto.addActionListener   (new Action_AideHisto ());
    mnuAideApropos.addActionListener (new Action_AideAbout ());
    mnuAidePlanche.addActionListener (new Action_AidePlanche ());
    mnuAideInfo.addActionListener    (new Action_AideInfo ());

    // On a language change, the previous player list at index 0 is replaced by a new PlayerList
    // instance.
    if (players != null) pFond.remove (0);
    players = new PlayerList ();
    pFond.add (players, 0);

    if (btnPlay != null) btnPlay.setLabel (Trad.get("GameButton"));

    // The width grows by one pixel so the frame gets a size change after the menus are rebuilt.
    int largeur = getSize ().width;
    int hauteur = getSize ().height;
    setSize (largeur + 1, hauteur);
  }


  //planche pour le jeu
  void creeMenuPlanche () {
    // Each call creates a fresh Planche; the set list is read from its root URL and path.
    planche = new Planche (this, urlBase);
    lstPlanches = new ListePlanche (planche.getURL (""), planche.getChemin (""));

    mnuOptionPlanche = new Menu (Trad.get("MenuOptionSet"));
    mnuOption.add (mnuOptionPlanche);
    // One slot per set, plus slot 0 for Random.
    mnuOptionPlancheListe = new CheckboxMenuItem [lstPlanches.size () + 1];
    mnuOptionPlancheListe [RANDOM] = new CheckboxMenuItem (Trad.get("MenuOptionSetRandom")); // [0] indice de "random plancheListe"
    if (!EnvEM.modeOnline) {
      MenuItem mnuOptionPlancheRefresh = new MenuItem (Trad.get("MenuOptionSetRefresh"));
      mnuOptionPlanche.add (mnuOptionPlancheRefresh);
      mnuOptionPlanche.addSeparator ();
      mnuOptionPlancheRefresh.addActionListener (new Action_SetRefresh ());
    }
    mnuOptionPlanche.add (mnuOptionPlancheListe [RANDOM]);
    mnuOptionPlanche.addSeparator();
    mnuOptionPlancheListe [RANDOM].addItemListener(new ActionItem_Planche());

    // The previous set name from EnvEM.prop "SetName" is matched case-insensitively. With no
    // match, default_ stays 0 and Random is checked.
    String oldSetName = EnvEM.prop.getString ("SetName").toUpperCase ();
    int default_  = 0;
    int i = 1;
    // i starts at 1 so that each set lands at its array index after the Random slot.
    for (Enumeration e = lstPlanches.keys (); e.hasMoreElements () ;i++) {
      mnuOptionPlancheListe [i] = new CheckboxMenuItem (e.nextElement ().toString ());
      if ((mnuOptionPlancheListe [i].getLabel ()).toUpperCase ().equals (oldSetName)) default_ = i;
      mnuOptionPlanche.add (mnuOptionPlancheListe [i]);
      mnuOptionPlancheListe [i].addItemListener (new ActionItem_Planche ());
    }
    mnuOptionPlancheListe [default_].setState (true);
    //charge planche dans Planche
    if (mnuOptionPlancheListe.length > 1) { //si lstPlanches n'est pas vide
      // Random draws a real set to load. With 5 sets, the length is 6, the index falls in 0..4 and
      // default_ in 1..5.
      if (default_ == 0) {
        Random rand = new Random (System.currentTimeMillis ());
        int index = Math.abs (rand.nextInt ()) % (mnuOptionPlancheListe.length - 1);
        default_ = 1 + index;
      }
      String nomPlanche = mnuOptionPlancheListe [default_].getLabel ();
      planche.change (lstPlanches.getProperty (nomPlanche), nomPlanche, aContexte);
      //creation menu tailleGrille
      creeMenuTaille (mnuOptionTaille);
    }
  }

  //creation/mise a jour du menu taillegrille dependant de l'image, de la planche
  void creeMenuTaille (Menu mnuOptionTaille) {
    // Candidate grids come back as strings of the form "X x Y".
    Vector stockTailleGrille = planche.calculTailles (); //variable locale

    // Default target: nbCarteId columns and enough rows to reach DefaultSize, rounded up. With
    // nbCarteId 3 and DefaultSize 20, 20/3 gives 6 and the remainder 2 adds a row, so the grid is
    // 3 x 7.
    if ((nbCarteX * nbCarteY) == 0) { //defaut : largeur = nb de cartes identiques, hauteur selon DefaultSize
      nbCarteX = EnvEM.nbCarteId;
      int defaut = EnvEM.prop.getInt("DefaultSize");
      nbCarteY = (defaut / nbCarteX);
      if (defaut % nbCarteX != 0) nbCarteY++;
    }

    mnuOptionTailleDet = new CheckboxMenuItem [stockTailleGrille.size ()];
    mnuOptionTaille.removeAll ();
    // The start value is the set's image count times nbCarteId, so a candidate is preferred only
    // if its card total is closer than that to the target. Strict < keeps the first candidate on
    // ties. With target 21, "4 x 5" (gap 1) beats "3 x 8" (gap 3).
    int bestValue = planche.listeImages.size () * EnvEM.nbCarteId;
    int bestChoice = 0;
    for (int i = 0; i < stockTailleGrille.size (); i++) {
      mnuOptionTailleDet [i] = new CheckboxMenuItem (stockTailleGrille.elementAt (i).toString ());
      mnuOptionTaille.add (mnuOptionTailleDet [i]);
      mnuOptionTailleDet [i].addItemListener (new ActionItem_Taille ());
      //selection best dimentions
      String objectStr = stockTailleGrille.elementAt (i).toString ();
      int dim1 = Integer.parseInt (objectStr.substring (0, objectStr.indexOf (" x")));
      int dim2 = Integer.parseInt (objectStr.substring (objectStr.indexOf ("x ") + 2));
      int gap = Math.abs (dim1 * dim2 - (nbCarteX * nbCarteY));
      if (gap < bestValue) {
        bestChoice = i;
        bestValue = gap;
      }
    }
    //si aucune dimension trouvee (planche vide!)
    if (mnuOptionTailleDet.length != 0) {
      mnuOptionTailleDet [bestChoice].setState (true);
    }
    else {
      nbCarteX = 0; //pas de jeu possible!
      nbCarteY = 0;
      return;
    }
    //extrait nbCarteX/Y de meilleure mnuOptionTailleDet [i]
    String objectStr = stockTailleGrille.elementAt (bestChoice).toString ();
    nbCarteX = Integer.parseInt (objectStr.substring (0, objectStr.indexOf (" x")));
    nbCarteY = Integer.parseInt (objectStr.substring (objectStr.indexOf ("x ") + 2));
  }


  /*
   * Definie puis lance une partie a partir des desirs du joueur.
   * Effet de bord: defini la variable <code>game</code>.
   */
  public void newGame () {
    // On the first game this removes the play button; afterwards btnPlay stays null and a previous
    // Game is removed at index 1 instead.
    if (btnPlay != null) pFond.remove (1);
    btnPlay = null;
    //si random de planche choisi
    if (mnuOptionPlancheListe [RANDOM].getState () && planche.isUsed) {
      String nomPlanche = mnuOptionPlancheListe [1+Math.abs(new Random(System.currentTimeMillis()).nextInt()) % (mnuOptionPlancheListe.length-1)].getLabel();
      planche.change (lstPlanches.getProperty(nomPlanche), nomPlanche, aContexte);
      creeMenuTaille (mnuOptionTaille);
    }
    if (game != null) pFond.remove (1);
    // The game takes the current grid, set and player list and is placed at POS_GAME.
    game = new Game (nbCarteX, nbCarteY, planche, players, this);
    pFond.add (game, 1);
    // Shrinking before pack forces the layout to be recomputed. The window is then centred on the
    // screen.
    setSize (getSize ().width - 1, getSize ().height - 1);
    pack (); //recalcule order components...
    //centrage
    setLocation ( (getToolkit ().getScreenSize ().width - getSize ().width) / 2,
                 (getToolkit ().getScreenSize ().height - getSize ().height) / 2);
    repaint ();
    runGame (true);
  }

  //active ou desactive les menus autorises
  public void runGame (boolean bOut) {
    // While a game runs, only Stop is enabled, and Options, Language and New are disabled; false
    // reverses this and stops the game. game must be non-null, which holds because Stop is enabled
    // only after newGame.
    mnuJeuStop.setEnabled (bOut);
    mnuOption.setEnabled (!bOut);
    mnuJeuLang.setEnabled (!bOut);
    mnuJeuNouveau.setEnabled (!bOut);
    if (bOut) game.go();
    else {
      game.stop();
      pack();
   }
  }

  public void windowClosing (WindowEvent e) {
    // Clears the shared flag before the base class handles the close.
    EMOuvert = false;
    super.windowClosing (e);
  }

}
