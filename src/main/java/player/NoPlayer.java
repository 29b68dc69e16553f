/*
 * Empty seat: it never plays, PlayerList leaves it out of the visible list, and its setup name
 * field is cleared, greyed and locked.
 */
package player;

import java.awt.Color;
import java.awt.TextField;

import outils.Trad;

class NoPlayer extends Player {
  static String nomSetup = Trad.get("PlayerSetupNone");

  String getNomSetup() {
    return nomSetup;
  }

  public void run() {
  }

  void setupField(TextField tNom, String nomHumain) {
    tNom.setEnabled(false);
    tNom.setBackground(Color.darkGray);
    tNom.setText("");
  }
}
