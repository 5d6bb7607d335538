/*
 * Tests the Smooth frame end to end on a fresh instance per test, disposed afterwards. Data and
 * filter files are written into a temporary folder. Their paths go into Smooth's private fields by
 * reflection, and readData, readFilter and smoothCalc are then called directly, so results can be
 * checked on the public arrays. Plots are checked by painting into an offscreen image and probing
 * pixels. Menu actions that open the modal Plot Options dialog, and calls that open a message box,
 * run on background threads through Gui while this thread fills in or answers the dialog.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmoothTest {

   /**
    * One title line, then seven pairs; the last level is 8 rather than 7, so the right end of the
    * smoothed series differs from a straight line.
    */
   static final String SERIES = "Time Level\n1 1\n2 2\n3 3\n4 4\n5 5\n6 6\n7 8\n";
   /**
    * The centre weight 0.5 and side weights 0.2 and 0.05 sum to 0.5 + 2 * 0.2 + 2 * 0.05 = 1.0.
    */
   static final String TOTAL = "Low-pass filter weights\nTotal number of filter weights: 3\n0.5\n0.2\n0.05\n";
   /**
    * The same three weights in the other header form, written with a space before the exponent;
    * both forms must read alike.
    */
   static final String NUMBER = "Low-pass filter weights\nNumber of filter weights = 3\n"
                                + "5.000000 E-01\n2.000000 E-01\n5.000000 E-02\n";

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private Smooth smooth;

   @Before
   public void makeSmooth() {
      smooth = new Smooth();
   }

   @After
   public void closeSmooth() {
      smooth.dispose();
   }

   /**
    * TemporaryFolder.newFile throws if the name already exists, so a single test must use a
    * different name for each file.
    */
   private String file(String name, String text) throws Exception {
      File f = folder.newFile(name);
      Files.writeString(f.toPath(), text);
      return f.getPath();
   }

   /**
    * setAccessible lets the tests set and read Smooth's private path and title fields.
    */
   private static Field field(String name) throws Exception {
      Field f = Smooth.class.getDeclaredField(name);
      f.setAccessible(true);
      return f;
   }

   private void set(String name, Object value) throws Exception {
      field(name).set(smooth, value);
   }

   private Object get(String name) throws Exception {
      return field(name).get(smooth);
   }

   // reads the data and the filter and smooths, as actionPerformed does
   private void load(String data, String filter) throws Exception {
      // Input type 0 means the data file starts with a title line, as the data-reading test shows.
      smooth.inputType = 0;
      set("openDataFile", file("series.txt", data));
      smooth.fileName[0] = "series.txt";
      smooth.readData();
      set("openFilterFile", file("filter.txt", filter));
      smooth.fileName[1] = "filter.txt";
      smooth.readFilter();
      smooth.smoothCalc();
   }

   private BufferedImage paint() {
      BufferedImage image = new BufferedImage(smooth.xPixel, smooth.yPixel, BufferedImage.TYPE_INT_RGB);
      smooth.paint(image.getGraphics());
      return image;
   }

   /**
    * Checks a 9 by 9 box around the point for any pixel that is not white. The point must lie at
    * least 4 pixels inside the image, or getRGB throws.
    */
   private static boolean drawnNear(BufferedImage image, int x, int y) {
      for (int i = x - 4; i <= x + 4; i++)
         for (int j = y - 4; j <= y + 4; j++)
            if (image.getRGB(i, j) != Color.white.getRGB()) return true;
      return false;
   }

   private static boolean sameImage(BufferedImage a, BufferedImage b) {
      int w = a.getWidth(), h = a.getHeight();
      return Arrays.equals(a.getRGB(0, 0, w, h, null, 0, w), b.getRGB(0, 0, w, h, null, 0, w));
   }

   // chooses the menu item, fills Plot Options and closes it with the button
   private SmoothPlotDialog plot(MenuItem item, Consumer<SmoothPlotDialog> fill, String button) throws Exception {
      // actionPerformed blocks until the modal dialog closes, so it runs in the background while
      // this thread finds and fills the dialog.
      Thread chosen = Gui.inBackground(() ->
         smooth.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "")));
      SmoothPlotDialog dialog = (SmoothPlotDialog) Gui.awaitDialog("Plot Options");
      fill.accept(dialog);
      Gui.click(Gui.button(dialog, button));
      chosen.join(10000);
      return dialog;
   }

   private void show() {
      // Sizes the frame to the same xPixel by yPixel that the offscreen images in paint use.
      smooth.setSize(smooth.xPixel, smooth.yPixel);
      smooth.setVisible(true);
   }

   @Test
   public void startOpensTheFrameWithMenusAndTheStartUpMessage() {
      // main creates its own frame, separate from the one made before each test. That frame is
      // found by its title among the showing frames and disposed in the finally block.
      Smooth.main(new String[0]);
      Smooth started = null;
      for (Frame f : Frame.getFrames())
         if (f.isShowing() && "Smooth Plots".equals(f.getTitle())) started = (Smooth) f;
      try {
         MenuBar bar = started.getMenuBar();
         assertEquals(3, bar.getMenuCount());
         assertEquals(Arrays.asList("File", "Graphs", "Special"), Arrays.asList(
            bar.getMenu(0).getLabel(), bar.getMenu(1).getLabel(), bar.getMenu(2).getLabel()));
         assertEquals(KeyEvent.VK_D, started.openData.getShortcut().getKey());
         assertEquals(KeyEvent.VK_3, started.plot3Item.getShortcut().getKey());
         assertEquals(new Dimension(started.xPixel, started.yPixel), started.getSize());
         // With no data read yet, the first Graphs item must be off.
         assertFalse(started.plot1Item.isEnabled());

         BufferedImage image = new BufferedImage(started.xPixel, started.yPixel, BufferedImage.TYPE_INT_RGB);
         started.paint(image.getGraphics());
         assertEquals(Color.white.getRGB(), image.getRGB(0, 0));
         assertTrue(drawnNear(image, 14, 56));
      } finally {
         started.dispose();
      }
   }

   @Test(timeout = 10000)
   public void dataIsReadWithOrWithoutTitlesSkippingExtraNumbers() throws Exception {
      smooth.inputType = 0;
      set("openDataFile", file("titled.txt", "Time Level\n1 2\n2 4 9\n3 3\n"));
      smooth.readData();
      assertEquals(Arrays.asList("Time", "Level"), Arrays.asList(smooth.columnID));
      assertEquals(2, smooth.arraySamples);
      assertArrayEquals(new double[] {2, 4, 3}, Arrays.copyOf(smooth.y, 3), 0.0);
      set("openDataFile", file("header.txt", "Time Level"));
      smooth.readData();
      // A file with titles and no rows leaves arraySamples at -1.
      assertEquals(-1, smooth.arraySamples);

      smooth.inputType = 1;
      set("openDataFile", file("plain.txt", "1.5 2 7\n2.5 -4\n"));
      smooth.readData();
      assertEquals(1, smooth.arraySamples);
      assertArrayEquals(new double[] {1.5, 2.5}, Arrays.copyOf(smooth.x, 2), 0.0);
      assertArrayEquals(new double[] {2, -4}, Arrays.copyOf(smooth.y, 2), 0.0);
   }

   @Test
   public void dataPastThirtyThousandPairsIsCutWithAMessage() throws Exception {
      StringBuilder lines = new StringBuilder();
      // 30,001 lines make one too many: the message appears and the first 30,000 pairs are kept,
      // so the last index is 29,999.
      for (int i = 0; i < 30001; i++) lines.append(i).append(" 1\n");
      smooth.inputType = 1;
      set("openDataFile", file("long.txt", lines.toString()));
      assertEquals(Arrays.asList("Input file exceeds 30,000 lines.", "Only the first 30,000 are read in."),
                   Gui.answerMessage(smooth::readData));
      assertEquals(29999, smooth.arraySamples);
   }

   @Test
   public void bothFilterFormsGiveTheSameWeights() throws Exception {
      for (String filter : new String[] {TOTAL, NUMBER}) {
         set("openFilterFile", file(filter.hashCode() + ".txt", filter));
         smooth.readFilter();
         assertFalse(smooth.errorFlag);
         // numberWeights counts only the side weights (2); the centre weight is held apart in
         // filterWeightZero.
         assertEquals(2, smooth.numberWeights);
         assertEquals(0.5, smooth.filterWeightZero, 1e-12);
         assertArrayEquals(new double[] {0.2, 0.05}, Arrays.copyOf(smooth.filterWeight, 2), 1e-12);
      }
   }

   @Test
   public void aFileThatIsNoFilterIsRefused() throws Exception {
      set("openFilterFile", file("notfilter.txt", "Low-pass filter weights\nWeights 3\n0.5\n0.2\n0.05\n"));
      List<String> lines = Gui.answerMessage(smooth::readFilter);
      assertEquals("The filter file is not valid output", lines.get(0));
      assertEquals(3, lines.size());
      assertTrue(smooth.errorFlag);

      set("openFilterFile", file("empty.txt", ""));
      assertEquals("The filter file is not valid output", Gui.answerMessage(smooth::readFilter).get(0));
   }

   @Test
   public void smoothingConvolvesAndFillsBothEnds() throws Exception {
      load(SERIES, TOTAL);
      assertFalse(smooth.errorFlag);
      // Index 4 gives 0.05*3 + 0.2*4 + 0.5*5 + 0.2*6 + 0.05*8 = 5.05. Only indices 2 to 4 have two
      // neighbours on each side; the two points at each end take the nearest computed value, 3 on
      // the left and 5.05 on the right.
      assertArrayEquals(new double[] {3, 3, 3, 4, 5.05, 5.05, 5.05}, Arrays.copyOf(smooth.ySmooth, 7), 1e-9);
      // The input variance is the population variance of all seven levels: 155 - 29²/7 = 34.857,
      // divided by 7. The output variance uses only the three computed points 3, 4 and 5.05,
      // divided by 3.
      assertEquals(34.857142857 / 7, smooth.variance[0], 1e-8);
      assertEquals(2.101666667 / 3, smooth.variance[1], 1e-8);
   }

   @Test
   public void tooManyWeightsForTheDataAreRefused() throws Exception {
      smooth.inputType = 0;
      set("openDataFile", file("series.txt", SERIES));
      smooth.readData();
      set("openFilterFile", file("wide.txt", "Wide\nTotal number of filter weights: 5\n0.2\n0.2\n0.2\n0.1\n0.1\n"));
      smooth.readFilter();
      assertEquals("There are too many filter weights", Gui.answerMessage(smooth::smoothCalc).get(0));
      assertTrue(smooth.errorFlag);
   }

   @Test
   public void outputHoldsNamesVariancesTitlesAndSmoothedData() throws Exception {
      load(SERIES, NUMBER);
      set("saveFile", folder.getRoot() + "/SmoothOutput.txt");
      smooth.writeData();
      List<String> lines = Files.readAllLines(new File(folder.getRoot(), "SmoothOutput.txt").toPath());
      // Output has five lines of header (names, variances, blank line, titles), then one
      // tab-separated row per sample with eight decimals. The Percent field is 0.70055556 /
      // 4.97959184 * 100, and the first row shows the end-filled value 3.
      assertEquals(Arrays.asList(
         "Data file: series.txt",
         "Filter file: filter.txt",
         "Variance: Input = 4.97959184     Output = 0.70055556     Percent = 14.06853370",
         "",
         "Time\tLevel",
         "1.00000000\t3.00000000"), lines.subList(0, 6));
      assertEquals("7.00000000\t5.05000000", lines.get(lines.size() - 1));
      // 5 header lines plus 7 data rows.
      assertEquals(12, lines.size());
   }

   @Test
   public void settingsAreWrittenAndReadBack() throws Exception {
      String prefs = folder.getRoot() + "/Smooth.prefs";
      set("settingsFile", prefs);
      smooth.inputType = 0;
      smooth.markerChoice = 1;
      smooth.yReverseChoice = 1;
      set("userPlotTitle", "A \"smooth\" plot");
      // The settings are read back by a second Smooth. Double quotes in the title come back as
      // single quotes.
      smooth.writeSettings();

      Smooth next = new Smooth();
      try {
         field("settingsFile").set(next, prefs);
         next.readSettings();
         assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(next.inputType, next.markerChoice, next.yReverseChoice));
         assertEquals("A 'smooth' plot", field("userPlotTitle").get(next));
      } finally {
         next.dispose();
      }
   }

   @Test
   public void plotMarksEverySampleAndCancelKeepsIt() throws Exception {
      load(SERIES, TOTAL);
      show();
      plot(smooth.plot1Item, d -> {
         d.xAxisLabelMin.setNumber(0);
         d.yAxisLabelMax.setNumber(10);
      }, "OK");
      assertEquals(1, smooth.plotChoice);
      BufferedImage shown = paint();
      int xRight = smooth.xPixel - 75, yBottom = smooth.yPixel - 75;
      for (int k = 0; k <= 6; k++) {
         // The expected pixel is mapped from the saved axis ranges onto a plot area that spans x
         // from 95 to xPixel - 75 and y from yPixel - 75 up to 70.
         int px = (int) Math.round(95 + (xRight - 95) * (smooth.x[k] - smooth.xMinSave) / (smooth.xMaxSave - smooth.xMinSave));
         int py = (int) Math.round(yBottom - (yBottom - 70) * (smooth.y[k] - smooth.yMinSave) / (smooth.yMaxSave - smooth.yMinSave));
         assertTrue("sample " + k, drawnNear(shown, px, py));
      }

      // Cancelling the dialog opened from the third Graphs item must leave the previous plot
      // choice and every pixel unchanged.
      plot(smooth.plot3Item, d -> {}, "Cancel");
      assertEquals(1, smooth.plotChoice);
      assertTrue(sameImage(shown, paint()));
   }

   @Test
   public void reversedPlotIsTheSameOnEveryRepaint() throws Exception {
      load(SERIES, TOTAL);
      show();
      // Item 1 of the reverse choice turns the y axis over. Two paints in a row must match, so
      // painting must not reverse the axis again.
      plot(smooth.plot1Item, d -> d.yReverseType.select(1), "OK");
      assertEquals(1, smooth.yReverseChoice);
      assertTrue(sameImage(paint(), paint()));
   }

   @Test
   public void bothSeriesAreDrawnBlueAndRed() throws Exception {
      load(SERIES, TOTAL);
      show();
      plot(smooth.plot3Item, d -> {}, "OK");
      BufferedImage image = paint();
      int w = image.getWidth(), h = image.getHeight();
      // Only the presence of pure blue and pure red pixels is checked, not where they are drawn.
      List<Integer> pixels = Arrays.asList(Arrays.stream(image.getRGB(0, 0, w, h, null, 0, w)).boxed().toArray(Integer[]::new));
      assertTrue(pixels.contains(Color.blue.getRGB()));
      assertTrue(pixels.contains(Color.red.getRGB()));
   }

   @Test
   public void printingSendsTheGraphToTheDefaultPrinter() throws Exception {
      PrintService printer = PrintServiceLookup.lookupDefaultPrintService();
      // The test is skipped unless the default print service is the one named PDF. It then waits
      // until a new non-empty file appears in the PDF folder under the home directory.
      Assume.assumeTrue("needs the PDF printer of printer-driver-cups-pdf as default",
                        printer != null && printer.getName().equals("PDF"));
      File out = new File(System.getProperty("user.home"), "PDF");
      long before = pdfsWritten(out);
      load(SERIES, TOTAL);
      show();
      plot(smooth.plot1Item, d -> {}, "OK");
      smooth.actionPerformed(new ActionEvent(smooth.printItem, ActionEvent.ACTION_PERFORMED, ""));
      Gui.waitFor(() -> pdfsWritten(out) > before);
   }

   private static long pdfsWritten(File folder) {
      File[] files = folder.listFiles();
      return files == null ? 0 : Arrays.stream(files).filter(f -> f.length() > 0).count();
   }

   @Test
   public void minimisingTurnsMenusOffAndRestoringShowsTheMessage() {
      show();
      // Iconifying turns both the File and Graphs menus off. De-iconifying turns them back on and
      // sets messageFlag, which the test clears first so the change can be seen.
      smooth.dispatchEvent(new WindowEvent(smooth, WindowEvent.WINDOW_ICONIFIED));
      assertFalse(smooth.fileMenu.isEnabled() || smooth.graphsMenu.isEnabled());
      smooth.messageFlag = false;
      smooth.dispatchEvent(new WindowEvent(smooth, WindowEvent.WINDOW_DEICONIFIED));
      assertTrue(smooth.fileMenu.isEnabled() && smooth.graphsMenu.isEnabled());
      assertTrue(smooth.messageFlag);
   }

   @Test
   public void axisLabelsAndRangesChangeFormatAtTheirBoundaries() throws Exception {
      // Each pair holds a value and its expected label; for example -0.002 keeps three decimals,
      // while -0.0005 switches to "-5.00E-04".
      String[][] labels = {
         {"1.0E-4", ".0001"}, {"0", "0.000"}, {"1", "1.000"}, {"-0.002", "-0.002"},
         {"-0.0005", "-5.00E-04"}, {"10", "10.00"}, {"-10", "-10.00"}, {"100", "100.0"},
         {"1000", "1000"}, {"10000", "1.00E04"}, {"-10000", "-1.00E04"}};
      for (String[] pair : labels) {
         smooth.labelAxis(Double.parseDouble(pair[0]));
         assertEquals(pair[0], pair[1], get("axisLabel"));
      }
      // Ranges keep six decimals down to 1.0E-4 ("0.000100"), and 9.9E-5 switches to exponent
      // form.
      String[][] ranges = {{"1.0E-4", "0.000100"}, {"9.9E-5", "9.900E-05"}, {"-12.3456789", "-12.345679"}};
      Locale locale = Locale.getDefault();
      Locale.setDefault(Locale.GERMANY);   // plotSetUp parses the ranges back, also where ',' is the decimal sign
      try {
         for (String[] pair : ranges) {
            smooth.testPlotRange(Double.parseDouble(pair[0]));
            assertEquals(pair[0], pair[1], get("stringMaxMin"));
         }
      } finally {
         // The default locale is restored so later tests format numbers as before.
         Locale.setDefault(locale);
      }
   }
}
