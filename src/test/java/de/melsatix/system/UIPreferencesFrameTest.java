package de.melsatix.system;

import static de.melsatix.Gui.HOME;
import static de.melsatix.Gui.answer;
import static de.melsatix.Gui.button;
import static de.melsatix.Gui.exitStatus;
import static de.melsatix.Gui.find;
import static de.melsatix.Gui.findAll;
import static de.melsatix.Gui.get;
import static de.melsatix.Gui.onEdt;
import static de.melsatix.Gui.reply;
import static de.melsatix.Gui.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives UIPreferencesFrame through its dialogs and buttons on the event dispatch thread. Choices
 * go to the UI prefs file as Font.font, AcceleratorFont.font and LookAndFeel.text, and the frame's
 * bounds go to a separate file as PrefsFrame.bounds. Each modal dialog is answered by a handler
 * armed with answer before the click that opens it. Tests share both files, so a test that depends
 * on their content resets or snapshots them first.
 */
class UIPreferencesFrameTest {
    static final File UI_PREFS = new File(HOME, ".JavaUI.prefs");
    static final File FRAME_PREFS = new File(HOME, ".UIPreferencesFrame.prefs");

    @BeforeAll
    static void noPrefs() {
        new File(HOME).mkdirs();
        UI_PREFS.delete();
        FRAME_PREFS.delete();
    }

    static UIPreferencesFrame frame() throws Exception {
        // A one-element array carries the frame out of the lambda, which can't assign a local
        // variable.
        UIPreferencesFrame[] frame = new UIPreferencesFrame[1];
        onEdt(() -> frame[0] = new UIPreferencesFrame());
        return frame[0];
    }

    static Properties load(File file) throws Exception {
        Properties p = new Properties();
        try (FileReader in = new FileReader(file)) {
            p.load(in);
        }
        return p;
    }

    static Integer click(AbstractButton b) throws Throwable {
        // The click runs on the event dispatch thread inside exitStatus, and Save and Cancel are
        // expected to yield 0 there.
        return exitStatus(() -> onEdt(b::doClick));
    }

    @Test
    void startsWithTwoTabsAndTheBundlesTexts() throws Exception {
        onEdt(() -> UIPreferencesFrame.main(new String[0]));
        // main is run on the event dispatch thread, and the test then waits for the frame titled
        // UI Preferences.
        UIPreferencesFrame frame = waitFor(UIPreferencesFrame.class, "UI Preferences");
        JTabbedPane tabs = find(frame, JTabbedPane.class);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Fonts", tabs.getTitleAt(0));
        assertEquals("Look and Feel", tabs.getTitleAt(1));
        for (JLabel l : findAll(frame, JLabel.class))
            assertFalse(l.getText().startsWith("MISSING"), l.getText());
        for (AbstractButton b : findAll(frame, AbstractButton.class))
            assertFalse(b.getText().startsWith("MISSING"), b.getText());

        JMenu menu = frame.getJMenuBar().getMenu(0);
        // The about item opens a dialog titled Message. Its handler replies 0, and the message
        // must begin with the frame's title.
        CompletableFuture<String> about = answer("Message", reply(0));
        onEdt(menu.getItem(0)::doClick);
        assertTrue(get(about).startsWith("UI Preferences"));
        assertEquals("Quit", menu.getItem(2).getText());
    }

    @Test
    void fontRequesterOkChangesTheButtonCancelLeavesIt() throws Exception {
        UIPreferencesFrame frame = frame();
        AbstractButton fontButton = find(frame, UIPreferencesFrame.FontPanel.class).fontButton;
        // The handler picks Serif at size 20 and confirms, so the button then shows family and
        // size as Serif/20.
        CompletableFuture<String> ok = answer("Font", d -> {
            find(d, JList.class).setSelectedValue("Serif", false);
            find(d, JSpinner.class).setValue(20);
            return reply(JOptionPane.OK_OPTION).apply(d);
        });
        onEdt(fontButton::doClick);
        get(ok);
        assertEquals("Serif/20", fontButton.getText());

        // Cancel after changing the size to 30 must leave both the button text and the frame's
        // font at Serif 20.
        CompletableFuture<String> cancel = answer("Font", d -> {
            find(d, JSpinner.class).setValue(30);
            return reply(JOptionPane.CANCEL_OPTION).apply(d);
        });
        onEdt(fontButton::doClick);
        get(cancel);
        assertEquals("Serif/20", fontButton.getText());
        assertEquals(new Font("Serif", Font.PLAIN, 20), frame.font);
    }

    @Test
    void unknownLookAndFeelShowsTheErrorAndIsStoredAnyway() throws Throwable {
        UIPreferencesFrame frame = frame();
        AbstractButton lafButton = find(frame, UIPreferencesFrame.LookAndFeelPanel.class).lookAndFeelButton;
        // A class name that does not exist is typed into the editable combo box and accepted
        // without a check.
        CompletableFuture<String> chosen = answer("Look and Feel", d -> {
            find(d, JComboBox.class).getEditor().setItem("no.such.LookAndFeel");
            return reply(JOptionPane.OK_OPTION).apply(d);
        });
        onEdt(lafButton::doClick);
        get(chosen);
        assertEquals("no.such.LookAndFeel", lafButton.getText());

        CompletableFuture<String> error = answer("Error", reply(0));
        // Save reports the unknown class in an Error dialog whose message is the name. It still
        // ends with status 0 and writes the name to the UI prefs file.
        assertEquals(0, click(button(frame, "Save")));
        assertEquals("no.such.LookAndFeel", get(error));
        assertEquals("no.such.LookAndFeel", load(UI_PREFS).getProperty("LookAndFeel.text"));
    }

    @Test
    void saveStoresTheChoicesAndInitAppliesThem() throws Throwable {
        UIPreferencesFrame frame = frame();
        // The fields are set directly, skipping the dialogs, and Save stores each font as
        // family,size.
        frame.font = new Font("Serif", Font.PLAIN, 15);
        frame.acceleratorFont = new Font("Monospaced", Font.PLAIN, 9);
        frame.lookAndFeel = NimbusLookAndFeel.class.getName();
        assertEquals(0, click(button(frame, "Save")));

        Properties saved = load(UI_PREFS);
        assertEquals("Serif,15", saved.getProperty("Font.font"));
        assertEquals("Monospaced,9", saved.getProperty("AcceleratorFont.font"));
        assertEquals(NimbusLookAndFeel.class.getName(), saved.getProperty("LookAndFeel.text"));
        assertTrue(load(FRAME_PREFS).containsKey("PrefsFrame.bounds"));

        // Switching to Metal first means init must itself install the saved Nimbus look and feel
        // and the fonts, Button.font and MenuItem.acceleratorFont among them.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        UIPreferences.init();
        assertTrue(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
        assertEquals(new Font("Serif", Font.PLAIN, 15), UIManager.getFont("Button.font"));
        assertEquals(new Font("Monospaced", Font.PLAIN, 9), UIManager.getFont("MenuItem.acceleratorFont"));
    }

    @Test
    void cancelWritesNoUiChoice() throws Throwable {
        // The UI prefs file is read first, or null if it is absent, because earlier tests may have
        // saved into it. Cancel must leave it unchanged.
        String before = UI_PREFS.exists() ? Files.readString(UI_PREFS.toPath()) : null;
        // With the frame prefs file gone, finding the bounds key afterwards shows that Cancel
        // still saves the frame's bounds.
        FRAME_PREFS.delete();
        UIPreferencesFrame frame = frame();
        frame.font = new Font("Serif", Font.PLAIN, 33);
        frame.lookAndFeel = "no.such.LookAndFeel";
        assertEquals(0, click(button(frame, "Cancel")));
        assertEquals(before, UI_PREFS.exists() ? Files.readString(UI_PREFS.toPath()) : null);
        assertTrue(load(FRAME_PREFS).containsKey("PrefsFrame.bounds"));
    }
}
