/*
 * Named size bands for saving; each level's minSize equals the previous level's maxSize, e.g. HIGH
 * runs 1200 to 1920.
 */
package app.editor.actions;

public enum ResolutionLevel {
  NORMAL(0, 1200),
  HIGH(1200, 1920),
  BEST(1920, 3000);

  public final int minSize;
  public final int maxSize;

  private ResolutionLevel(int minSize, int maxSize) {
    this.minSize = minSize;
    this.maxSize = maxSize;
  }
}
