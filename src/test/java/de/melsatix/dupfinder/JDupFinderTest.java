/*
 * Drives the JDupFinder window and its result and show frames through their Swing fields, with the
 * Gui helpers. Each modal dialog is answered on a thread of its own, and that thread is started
 * before the click that opens the dialog, because onEdt blocks until the dialog closes. One main
 * frame is launched once and shared by all tests, and each test resets the folder list it uses.
 * Scans run synchronously through JDupFinderProgressTask.run when no window is needed.
 */
package de.melsatix.dupfinder;

import static de.melsatix.Gui.HOME;
import static de.melsatix.Gui.answer;
import static de.melsatix.Gui.button;
import static de.melsatix.Gui.exitStatus;
import static de.melsatix.Gui.find;
import static de.melsatix.Gui.get;
import static de.melsatix.Gui.onEdt;
import static de.melsatix.Gui.pause;
import static de.melsatix.Gui.reply;
import static de.melsatix.Gui.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.ListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDupFinderTest {
    /**
     * Static, so the one temp folder lasts for the whole class and the trees built in each test
     * stay distinct under it.
     */
    @TempDir
    static Path tmp;
    static JDupFinder main;

    /**
     * The prefs file is written before main runs, so the window has stored bounds to read when it
     * opens.
     */
    @BeforeAll
    static void launch() throws Exception {
        // Ensures the home folder exists, because Files.writeString fails when the parent folder
        // is missing.
        new File(HOME).mkdirs();
        Files.writeString(Path.of(HOME, ".JDupFinder.prefs"), "Frame.bounds=10,20,400,300\n");
        onEdt(() -> JDupFinder.main(new String[0]));
        main = waitFor(JDupFinder.class, "JDupFinder");
    }

    /** Files with these contents under a new folder; a name may hold a subfolder. */
    static Path tree(String... namesAndContents) throws Exception {
        // Arguments come in pairs of name and content. An odd count throws at namesAndContents[i +
        // 1].
        Path root = Files.createTempDirectory(tmp, "tree");
        for (int i = 0; i < namesAndContents.length; i += 2) {
            Path file = root.resolve(namesAndContents[i]);
            // Creates any subfolder named in the path, such as sub for "sub/b.txt".
            Files.createDirectories(file.getParent());
            Files.writeString(file, namesAndContents[i + 1]);
        }
        return root;
    }

    /**
     * Runs the scan on the calling thread and returns the duplicate groups, each one a Vector of
     * JDupFinderFile.
     */
    static Vector scan(Path root) {
        JDupFinderProgressTask task = new JDupFinderProgressTask(new String[] {root.toString()});
        task.run();
        return task.getDuplicateFiles();
    }

    static List<Object> items(ListModel model) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++)
            items.add(model.getElementAt(i));
        return items;
    }

    static String path(Object file) {
        return ((JDupFinderFile) file).filename;
    }

    /** Start with these folders listed; the result frame it opens, if any. */
    static JDupFinderResultFrame start(Path... dirs) throws Exception {
        // Old result frames are disposed first, so the search after start can only find the frame
        // that this call opened.
        for (Window w : Window.getWindows())
            if (w instanceof JDupFinderResultFrame)
                w.dispose();
        onEdt(() -> {
            main.listModel.clear();
            for (Path dir : dirs)
                main.listModel.addElement(dir.toString());
        });
        // Returns only when start is finished, including any modal dialog that it showed. If no
        // result frame is showing afterwards, the method gives null.
        onEdt(main::start);
        for (Window w : Window.getWindows())
            if (w instanceof JDupFinderResultFrame && w.isShowing())
                return (JDupFinderResultFrame) w;
        return null;
    }

    @Test
    void startsWithTheHomeFolderAndStoredBounds() {
        assertEquals(HOME, main.listModel.getElementAt(0));
        // The stored "10,20,400,300" is read as x, y, width and height.
        assertEquals(new Rectangle(10, 20, 400, 300), main.getBounds());
        assertTrue(main.addDirectoryButton.getIcon().getIconWidth() > 0);
    }

    @Test
    void addDirectoryAddsTheCanonicalPathSelected() throws Exception {
        Path dir = Files.createDirectories(tmp.resolve("added"));
        // The chooser is given "../added" from inside added. The list is expected to hold the
        // canonical form of that path, which is added itself.
        CompletableFuture<Object> chooser = answer(null, d -> {
            main.fileChooser.setSelectedFile(new File(dir.toFile(), "../added"));
            main.fileChooser.approveSelection();
            return null;
        });
        onEdt(main.addDirectoryButton::doClick);
        get(chooser);
        assertEquals(dir.toFile().getCanonicalPath(), main.directoryList.getSelectedValue());
    }

    @Test
    void removeDirectoryRemovesTheSelectedEntryOnly() throws Exception {
        onEdt(() -> {
            main.listModel.clear();
            main.listModel.addElement("a");
            main.listModel.addElement("b");
            main.directoryList.clearSelection();
        });
        // When nothing is selected, Remove leaves the list unchanged. After b is removed, the
        // selection is expected to move to a.
        onEdt(main.removeDirectoryButton::doClick);
        assertEquals(List.of("a", "b"), items(main.listModel));
        onEdt(() -> main.directoryList.setSelectedValue("b", false));
        onEdt(main.removeDirectoryButton::doClick);
        assertEquals(List.of("a"), items(main.listModel));
        assertEquals("a", main.directoryList.getSelectedValue());
    }

    @Test
    void startFindsTheDuplicatesOrSaysWhyNot() throws Exception {
        CompletableFuture<String> error = answer("Error", reply(0));
        start();
        assertEquals("You have to add at least one directory to be scanned!", get(error));

        // Only a.txt and sub/b.txt match. c.txt has the same length but differs in one byte, and
        // the two empty files are never paired, so exactly one group is expected.
        Path root = tree("a.txt", "same", "sub/b.txt", "same", "c.txt", "sbme", "e1", "", "e2", "");
        JDupFinderResultFrame result = start(root);
        assertEquals(1, result.list1.getModel().getSize());
        assertEquals(List.of(root.resolve("a.txt").toString(), root.resolve("sub/b.txt").toString()),
            items(result.list2.getModel()).stream().map(JDupFinderTest::path).toList());

        CompletableFuture<String> none = answer("Message", reply(0));
        start(tree("a", "one", "b", "two!"));
        assertEquals("No duplicate files found.", get(none));
    }

    @Test
    void cancelEndsTheScanAndKeepsWhatWasFound() throws Exception {
        // a1 and a2 form a small duplicate pair. late1 and late2 are 2000 bytes long, the longest
        // files, and are expected to be lost to the cancel.
        Path root = tree("a1", "a", "a2", "a", "late1", "x".repeat(2000), "late2", "x".repeat(2000));
        // 600 files of one length that all differ: comparing them takes seconds
        for (int i = 0; i < 600; i++)
            Files.writeString(root.resolve("slow" + i), String.format("%04d", i) + "y".repeat(996));
        CompletableFuture<Object> cancel = CompletableFuture.supplyAsync(() -> {
            JDialog progress = waitFor(JDialog.class, "JDupFinder: Scanning for Duplicates");
            // Waits until the progress bar reaches 3 before clicking Cancel, so that the early
            // pair is found and the scan is still running.
            while (find(progress, JProgressBar.class).getValue() < 3)
                pause(10);
            button(progress, "Cancel").doClick();
            return null;
        });
        JDupFinderResultFrame result = start(root);
        get(cancel);
        // Only the a1/a2 group survives the cancel, listed by its first file.
        assertEquals(1, result.list1.getModel().getSize());
        assertEquals(root.resolve("a1").toString(), path(result.list1.getModel().getElementAt(0)));
    }

    @Test
    void selectingAGroupFillsTheRightListAllButTheFirstSelected() throws Exception {
        // Three files hold "1" and two hold "22", so the scan gives a group of 3 and a group of 2.
        Vector groups = scan(tree("a", "1", "b", "1", "c", "1", "d", "22", "e", "22"));
        JDupFinderResultFrame[] frame = new JDupFinderResultFrame[1];
        onEdt(() -> frame[0] = new JDupFinderResultFrame(groups));
        JDupFinderResultFrame result = frame[0];
        assertEquals(2, result.list1.getModel().getSize());
        assertEquals(3, result.list2.getModel().getSize());
        // All files except the first are preselected: indices 1 and 2 in the group of three, and
        // only index 1 after switching to the pair.
        assertArrayEquals(new int[] {1, 2}, result.list2.getSelectedIndices());
        onEdt(() -> result.list1.setSelectedIndex(1));
        assertEquals(2, result.list2.getModel().getSize());
        assertArrayEquals(new int[] {1}, result.list2.getSelectedIndices());

        onEdt(result.showButton::doClick);
        // The show frame opens for the selected file, which is the second member of the second
        // group, and its title carries that path.
        JDupFinderShowFrame shown = waitFor(JDupFinderShowFrame.class, "JDupFinder: Showing '" + path(((Vector) groups.get(1)).get(1)) + "'");
        assertEquals("22", find(shown, JEditorPane.class).getText().trim());
    }

    @Test
    void showFrameShowsImagesAndText() throws Exception {
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        // Each format is expected to show as an image in a JLabel, with the 7-pixel width kept.
        for (String type : new String[] {"png", "gif", "tga"}) {
            File file = tmp.resolve("image." + type).toFile();
            ImageIO.write(image, type, file);
            JLabel label = find(new JDupFinderShowFrame(file.getPath()), JLabel.class);
            assertEquals(7, label.getIcon().getIconWidth(), type);
        }
        Path text = Files.writeString(tmp.resolve("t.txt"), "some text");
        assertEquals("some text", find(new JDupFinderShowFrame(text.toString()), JEditorPane.class).getText().trim());
    }

    @Test
    void deleteRemovesTheFileOrSaysItCouldNot() throws Exception {
        Path root = tree("a", "1", "b", "1", "c", "1");
        JDupFinderResultFrame[] frame = new JDupFinderResultFrame[1];
        onEdt(() -> frame[0] = new JDupFinderResultFrame(scan(root)));
        // c is preselected with b; gone already, it can't be deleted
        Files.delete(root.resolve("c"));
        CompletableFuture<String> error = answer("Error", reply(0));
        // b is deleted first. The missing c gives the error dialog, and the list keeps a and c.
        onEdt(frame[0].deleteButton::doClick);
        assertEquals("Could not delete '" + root.resolve("c") + "'", get(error));
        assertFalse(Files.exists(root.resolve("b")));
        assertEquals(List.of(root.resolve("a").toString(), root.resolve("c").toString()),
            items(frame[0].list2.getModel()).stream().map(JDupFinderTest::path).toList());
    }

    @Test
    void quitWritesBoundsAndChosenFolder() throws Throwable {
        onEdt(() -> main.fileChooser.setSelectedFile(tmp.toFile()));
        // onEdt rethrows the SecurityException raised by checkExit, because it is a
        // RuntimeException. exitStatus then returns the recorded status, 0 here.
        assertEquals(0, exitStatus(() -> onEdt(main.quitButton::doClick)));
        Properties saved = new Properties();
        try (FileReader in = new FileReader(new File(HOME, ".JDupFinder.prefs"))) {
            saved.load(in);
        }
        Rectangle r = main.getBounds();
        // Bounds are stored in the same x,y,width,height form that launch wrote, and the chooser's
        // file is stored as well.
        assertEquals(r.x + "," + r.y + "," + r.width + "," + r.height, saved.getProperty("Frame.bounds"));
        assertEquals(tmp.toString(), saved.getProperty("FileChooser.file"));
    }
}
