/*
 * Tuning values that ComputerStandard reads for the beginner level: a slow 2000 ms pause, a wide
 * random floor, no ruse, and a memory that fades linearly with elapsed turns.
 */
package player;

import outils.Trad;

class ComputerBeginner extends ComputerStandard {
  static String nomSetup = Trad.get("PlayerSetupBeginner");

  String getNomSetup() {
    return nomSetup;
  }

  int getPlayerSeuilSerie() {
    return 60;
  }

  int getPlayerSeuilCarte() {
    return 20;
  }

  int getPlayerTempsReflexion() {
    return 2000;
  }

  int getPlayerMemoryAdapter() {
    return 83;
  }

  int getPlayerFloorRandom() {
    return 20;
  }

  int getPlayerMemoryRandom() {
    return 4;
  }

  boolean getPlayerRuse() {
    return false;
  }

  /**
   * Preview modes count as sightings 15 or 8 turns before the start, and the divisor is elapsed
   * turns over ten. A card seen 30 turns ago gives 83/3 ≈ 28 before noise, and an unseen card gets
   * 2, so about 41.
   */
  float getPlayerMemoryFunction(int numCoupCarte, int numCoupActuel) {
    if (numCoupCarte == PREVIEW_SHORT)
      numCoupCarte = -15;
    if (numCoupCarte == PREVIEW_LONG)
      numCoupCarte = -8;
    if (numCoupCarte == 0)
      return 2f;
    else
      return (float) (numCoupActuel - numCoupCarte) / 10;
  }
}
