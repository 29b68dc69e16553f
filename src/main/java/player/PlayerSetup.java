/*
 * One seat's panel in the player dialog: a name field above a radio group of the six player types.
 * Choosing a type at once builds a fresh player of that type, which sets the field's look, and
 * getNewPlayer hands back that player with its final name. nomHumain carries the last human name,
 * so it survives switching to a computer or empty seat and back.
 */
package player;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import outils.Trad;

import zenviTo.Constantes;

class PlayerSetup extends Panel implements ItemListener, Constantes {
  /**
   * The TYPE_* values index tabCase and fix the radio order; MAX_PLAYER_TYPE is their count.
   */
  static final int MAX_PLAYER_TYPE = 6;
  static final int TYPE_NONE = 0;
  static final int TYPE_HUMAN = 1;
  static final int TYPE_EXPERT = 2;
  static final int TYPE_ADV = 3;
  static final int TYPE_BEGIN = 4;
  static final int TYPE_RANDOM = 5;
  TextField tNom;
  Label lNom;
  String nomHumain;
  Player oldPlayer;
  Player newPlayer;
  Checkbox[] tabCase = new Checkbox[MAX_PLAYER_TYPE];

  PlayerSetup(Player old, boolean gris) {
    super(new BorderLayout());
    // gris selects the darker shade that PlayerBox uses to alternate panels.
    if (gris)
      setBackground(Color.lightGray.darker());
    else
      setBackground(Color.lightGray);
    Container bouton = new Panel();
    lNom = new Label(Trad.get("PlayerSetupName"));
    tNom = new TextField(old.getNom(), PLAYER_SETUP_LENGTH);
    bouton.add(lNom);
    bouton.add(tNom);
    add("North", bouton);

    CheckboxGroup groupeCase = new CheckboxGroup();
    Container bouton2 = new Panel();
    Container bouton3 = new Panel(new GridLayout(tabCase.length, 1, 0, 0));
    tabCase[TYPE_NONE] = new Checkbox(NoPlayer.nomSetup, groupeCase, false);
    tabCase[TYPE_HUMAN] = new Checkbox(HumanPlayer.nomSetup, groupeCase, false);
    tabCase[TYPE_EXPERT] = new Checkbox(ComputerExpert.nomSetup, groupeCase, false);
    tabCase[TYPE_ADV] = new Checkbox(ComputerAdvanced.nomSetup, groupeCase, false);
    tabCase[TYPE_BEGIN] = new Checkbox(ComputerBeginner.nomSetup, groupeCase, false);
    tabCase[TYPE_RANDOM] = new Checkbox(ComputerRandom.nomSetup, groupeCase, false);
    for (int i = 0; i < tabCase.length; i++) {
      tabCase[i].addItemListener(this);
      bouton3.add(tabCase[i]);
    }
    bouton2.add(bouton3);
    add("Center", bouton2);

    oldPlayer = old;
    // Only a human or empty seat carries a human name; for a computer seat, nomHumain is not set
    // here.
    if (old instanceof HumanPlayer || old instanceof NoPlayer)
      nomHumain = old.getNom();
    // Checks the box matching the old seat's label and builds a fresh player of the same type.
    setup(old.getNomSetup());
  }

  Player getNewPlayer() {
    // An empty seat stores the remembered human name, so reopening the dialog restores it; other
    // seats take the field text, which for computers is the level label.
    if (newPlayer instanceof NoPlayer)
      newPlayer.setNom(nomHumain);
    else
      newPlayer.setNom(tNom.getText());
    return newPlayer;
  }

  public void itemStateChanged(ItemEvent e) {
    // For a Checkbox the item is its label, which setup matches against each type's nomSetup.
    setup(e.getItem().toString());
  }

  void setup(String val) {
    // Save the typed name only while a human seat is chosen, whose field alone is editable,
    // before setupField overwrites it.
    if (newPlayer instanceof HumanPlayer)
      nomHumain = tNom.getText();

    // Labels are compared one by one; the matching case checks its box and replaces newPlayer with
    // a new instance, then setupField restyles the name field.
    if (val.equals(NoPlayer.nomSetup)) {
      tabCase[TYPE_NONE].setState(true);
      newPlayer = new NoPlayer();
    }
    if (val.equals(HumanPlayer.nomSetup)) {
      tabCase[TYPE_HUMAN].setState(true);
      newPlayer = new HumanPlayer();
    }
    if (val.equals(ComputerExpert.nomSetup)) {
      tabCase[TYPE_EXPERT].setState(true);
      newPlayer = new ComputerExpert();
    }
    if (val.equals(ComputerAdvanced.nomSetup)) {
      tabCase[TYPE_ADV].setState(true);
      newPlayer = new ComputerAdvanced();
    }
    if (val.equals(ComputerBeginner.nomSetup)) {
      tabCase[TYPE_BEGIN].setState(true);
      newPlayer = new ComputerBeginner();
    }
    if (val.equals(ComputerRandom.nomSetup)) {
      tabCase[TYPE_RANDOM].setState(true);
      newPlayer = new ComputerRandom();
    }
    newPlayer.setupField(tNom, nomHumain);
  }
}
