/*
 * Human seat: run does nothing because the person plays through the board, and the setup name
 * field stays editable with the last typed name.
 */
package player;

import java.awt.Color;
import java.awt.TextField;

import outils.Trad;

class HumanPlayer extends Player {
  static String nomSetup = Trad.get("PlayerSetupHuman");

  String getNomSetup() {
    return nomSetup;
  }

  /**
   * Default name, used until a stored PlayerName property or the setup field replaces it.
   */
  HumanPlayer() {
    setNom(Trad.get("PlayerDefaultName"));
  }

  public void run() {
  }

  void setupField(TextField tNom, String nomHumain) {
    tNom.setBackground(Color.white);
    tNom.setText(nomHumain);
    tNom.setEnabled(true);
  }
}
