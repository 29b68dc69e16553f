/*
 * Tuning values that ComputerStandard reads for the random level: a 3000 ms pause, large noise, no
 * ruse, and a memory that fades with the square of elapsed turns.
 */
package player;

import outils.Trad;

class ComputerRandom extends ComputerStandard {
  static String nomSetup = Trad.get("PlayerSetupRandom");

  String getNomSetup() {
    return nomSetup;
  }

  int getPlayerSeuilSerie() {
    return 50;
  }

  int getPlayerSeuilCarte() {
    return 10;
  }

  int getPlayerTempsReflexion() {
    return 3000;
  }

  int getPlayerMemoryAdapter() {
    return 250;
  }

  int getPlayerFloorRandom() {
    return 20;
  }

  int getPlayerMemoryRandom() {
    return 5;
  }

  boolean getPlayerRuse() {
    return false;
  }

  /**
   * Preview modes count as sightings 10 or 5 turns before the start, and the divisor is elapsed² /
   * 10. Five turns gives 2.5, so 250/2.5 = 100, and ten turns gives 10, so 25. An unseen card gets
   * 100, which also multiplies the memory noise.
   */
  float getPlayerMemoryFunction(int numCoupCarte, int numCoupActuel) {
    if (numCoupCarte == PREVIEW_SHORT)
      numCoupCarte = -10;
    if (numCoupCarte == PREVIEW_LONG)
      numCoupCarte = -5;
    if (numCoupCarte == 0)
      return 100f;
    else
      return (float) (numCoupActuel - numCoupCarte) * (numCoupActuel -
          numCoupCarte) / 10;
  }
}
