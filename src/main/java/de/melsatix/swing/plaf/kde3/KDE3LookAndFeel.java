/*
 * Builds the Swing defaults table for a look and feel styled after KDE3, on top of Metal. When
 * Swing asks for the defaults, getDefaults first switches Metal to its plain theme. Metal then
 * runs initClassDefaults, initSystemColorDefaults and initComponentDefaults in that order on a new
 * table. Each of these lets Metal fill in its own entries first and then overwrites chosen keys
 * with KDE3 values: delegate class names, and colours, fonts, borders, insets and icons read from
 * KDE3Prefs. The identity getters return fixed strings, and error feedback is sent to
 * SwingUtils.beep. The main method prints the identity strings and creates one instance of each
 * delegate class to check that all of them load.
 */
package de.melsatix.swing.plaf.kde3;

import de.melsatix.swing.HLookAndFeelInformation;
import de.melsatix.swing.SwingUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The root class for the KDE3 Look & Feel.<p>
 * This class initializes the UI- and System-Defaults.<p>
 * It extends the MetalLookAndFeel, but Metal-specific Defaults are
 * mostly replaced by KDE3-specific values.
 **/
public class KDE3LookAndFeel extends MetalLookAndFeel
implements HLookAndFeelInformation
{
	private static final boolean DEBUG	= true;

	/**
	 * Returns the author's name.
	 */
	public String getAuthor() {return "Alex Example";}

	/**
	 * Returns the copyright notice.
	 */
	public String getCopyright() {return "(c) Alex Example";}

	/**
	 * Returns the description of this Look & Feel.
	 */
	public String getDescription() {
		// LookAndFeel.toString combines this description with the class name, so this text appears
		// wherever the installed look and feel is printed.
		return "KDE3 Look & Feel with Font Anitaliasing";
	}

	/**
	 * Returns a constant, like every getter in this class. None of them reads instance state,
	 * which is why main can call them on an instance that was never installed.
	 */
	public String getDownloadUrl() {return "http://www.lafproject.example/javagpe/";}

	/**
	 * Returns "KDE3"
	 */
	public String getID() {return "KDE3";}

	/**
	 * Returns the name of this Look & Feel.
	 */
	public String getName() {
		// This display name is longer than the value of getID. Code that needs to recognise this
		// look and feel can compare getID, which is the shorter key.
		return "KDE3 Look & Feel (with Font Antialiasing)";
	}

	/**
	* Maps each UI class ID to its KDE3 delegate class.
	*/
	protected void initClassDefaults(UIDefaults defaultsMap) {
		// Metal fills the table first. putDefaults then replaces only the IDs listed here, and any
		// UI class ID not named keeps Metal's delegate.
		super.initClassDefaults(defaultsMap);

		// Values are class names given as strings. UIDefaults loads the class only when a
		// component asks for the delegate of that UI class ID, so a misspelled name is not
		// reported here. It only shows up when a component of that type is first created.
		defaultsMap.putDefaults
		(
			new Object[]
			{
				"ButtonUI", 									"de.melsatix.swing.plaf.kde3.KDE3_ButtonUI",
				"CheckBoxMenuItemUI", 					"de.melsatix.swing.plaf.kde3.KDE3_CheckBoxMenuItemUI",
				"CheckBoxUI", 									"de.melsatix.swing.plaf.kde3.KDE3_CheckBoxUI",
				"ColorChooserUI", 							"de.melsatix.swing.plaf.kde3.KDE3_ColorChooserUI",
				"ComboBoxUI",	 									"de.melsatix.swing.plaf.kde3.KDE3_ComboBoxUI",
				"DesktopIconUI",							"de.melsatix.swing.plaf.kde3.KDE3_DesktopIconUI",
				"DesktopPaneUI", 							"de.melsatix.swing.plaf.kde3.KDE3_DesktopPaneUI",
				"EditorPaneUI",				 					"de.melsatix.swing.plaf.kde3.KDE3_EditorPaneUI",
				"FileChooserUI",		 					"de.melsatix.swing.plaf.kde3.KDE3_FileChooserUI",
				"FormattedTextFieldUI",				"de.melsatix.swing.plaf.kde3.KDE3_FormattedTextFieldUI",
				"InternalFrameUI",		 					"de.melsatix.swing.plaf.kde3.KDE3_InternalFrameUI",
				"LabelUI",											"de.melsatix.swing.plaf.kde3.KDE3_LabelUI",
				"ListUI", 										"de.melsatix.swing.plaf.kde3.KDE3_ListUI",
				"MenuBarUI", 									"de.melsatix.swing.plaf.kde3.KDE3_MenuBarUI",
				"MenuItemUI", 								"de.melsatix.swing.plaf.kde3.KDE3_MenuItemUI",
				"MenuUI", 										"de.melsatix.swing.plaf.kde3.KDE3_MenuUI",
				"OptionPaneUI",			 				"de.melsatix.swing.plaf.kde3.KDE3_OptionPaneUI",
				"PanelUI", 										"de.melsatix.swing.plaf.kde3.KDE3_PanelUI",
				"PasswordFieldUI",	 				"de.melsatix.swing.plaf.kde3.KDE3_PasswordFieldUI",
				"PopupMenuSeparatorUI",				"de.melsatix.swing.plaf.kde3.KDE3_PopupMenuSeparatorUI",
				"PopupMenuUI", 								"de.melsatix.swing.plaf.kde3.KDE3_PopupMenuUI",
				"ProgressBarUI",			 				"de.melsatix.swing.plaf.kde3.KDE3_ProgressBarUI",
				"RadioButtonMenuItemUI",  		"de.melsatix.swing.plaf.kde3.KDE3_RadioButtonMenuItemUI",
				"RadioButtonUI",		 					"de.melsatix.swing.plaf.kde3.KDE3_RadioButtonUI",
				"RootPaneUI",		 							"de.melsatix.swing.plaf.kde3.KDE3_RootPaneUI",
				"ScrollBarUI",	 							"de.melsatix.swing.plaf.kde3.KDE3_ScrollBarUI",
				"ScrollPaneUI",		 						"de.melsatix.swing.plaf.kde3.KDE3_ScrollPaneUI",
				"SeparatorUI", 								"de.melsatix.swing.plaf.kde3.KDE3_SeparatorUI",
				"SliderUI", 									"de.melsatix.swing.plaf.kde3.KDE3_SliderUI",
				"SpinnerUI",									"de.melsatix.swing.plaf.kde3.KDE3_SpinnerUI",
				"SplitPaneUI", 								"de.melsatix.swing.plaf.kde3.KDE3_SplitPaneUI",
				"TabbedPaneUI", 							"de.melsatix.swing.plaf.kde3.KDE3_TabbedPaneUI",
				"TableHeaderUI",							"de.melsatix.swing.plaf.kde3.KDE3_TableHeaderUI",
				"TableUI", 										"de.melsatix.swing.plaf.kde3.KDE3_TableUI",
				"TextAreaUI",		 							"de.melsatix.swing.plaf.kde3.KDE3_TextAreaUI",
				"TextFieldUI",		 						"de.melsatix.swing.plaf.kde3.KDE3_TextFieldUI",
				"TextPaneUI",	 									"de.melsatix.swing.plaf.kde3.KDE3_TextPaneUI",
				"ToggleButtonUI", 						"de.melsatix.swing.plaf.kde3.KDE3_ToggleButtonUI",
				"ToolBarSeparatorUI",					"de.melsatix.swing.plaf.kde3.KDE3_ToolBarSeparatorUI",
				"ToolBarUI", 									"de.melsatix.swing.plaf.kde3.KDE3_ToolBarUI",
				"ToolTipUI", 									"de.melsatix.swing.plaf.kde3.KDE3_ToolTipUI",
				"TreeUI", 										"de.melsatix.swing.plaf.kde3.KDE3_TreeUI",
				"ViewportUI",		 							"de.melsatix.swing.plaf.kde3.KDE3_ViewportUI"
			}
		);
	}

	/**
	 * Replaces the Metal component defaults with KDE3-specific colors,
	 * fonts, borders, margins and icons.
	 */
	protected void initComponentDefaults(UIDefaults defaultsMap)
	{
		// Metal's component defaults go in first so every key not listed below keeps its Metal
		// value. Calling super after putDefaults would overwrite the KDE3 entries. The array below
		// is built before it is stored, so defaultsMap.get("controlShadow") returns the value
		// already in the map, never one set in this array.
		super.initComponentDefaults
		(
			defaultsMap
		);

		// putDefaults stores the pairs in array order, so a key listed twice, such as
		// SplitPane.background, keeps its later value. A pair whose value is null removes the key,
		// so lookups of Menu.checkIcon, Label.border or Tree.expandedIcon return null instead of
		// Metal's value. Each makeIcon call only records the path: the image loads on first
		// lookup, relative to the package of getClass(), so a subclass in another package would
		// search its own package. darker() runs once, here: a colour component of 200 becomes 140.
		// new Integer('C') stores 67, the char code.
		defaultsMap.putDefaults
		(
			new Object[]
			{
				"MenuBar.background",							KDE3Prefs.GLOBAL_background,
				"MenuBar.foreground",							KDE3Prefs.GLOBAL_foreground,
				"MenuBar.font",										KDE3Prefs.GLOBAL_menuFont,

				"Menu.acceleratorFont", 					KDE3Prefs.GLOBAL_menuFont,
				"Menu.acceleratorForeground", 		KDE3Prefs.GLOBAL_foreground,
				"Menu.acceleratorSelectionForeground",		KDE3Prefs.GLOBAL_selectForeground,
				"Menu.background",								KDE3Prefs.GLOBAL_windowBackground,
				"Menu.borderPainted",							Boolean.TRUE,
				"Menu.checkIcon",									null,
				"Menu.consumesTabs",							Boolean.TRUE,
				"Menu.disabledForeground",								KDE3Prefs.GLOBAL_background,
				"Menu.font",										KDE3Prefs.GLOBAL_menuFont,
				"Menu.foreground",								KDE3Prefs.GLOBAL_windowForeground,
				"Menu.margin",									new InsetsUIResource(1, 1, 1, 1),
				"Menu.selectionBackground",					KDE3Prefs.GLOBAL_selectBackground,
				"Menu.selectionForeground",					KDE3Prefs.GLOBAL_selectForeground,
				"PopupMenu.background",						KDE3Prefs.GLOBAL_windowBackground,
				"PopupMenu.font",										KDE3Prefs.GLOBAL_menuFont,
				"PopupMenu.foreground",							KDE3Prefs.GLOBAL_windowForeground,

				"Button.font",						KDE3Prefs.GLOBAL_font,
				"Button.background",							KDE3Prefs.GLOBAL_buttonBackground,
				"Button.foreground",							KDE3Prefs.GLOBAL_buttonForeground,
				"Button.border",									new KDE3Border_Button(KDE3Border_Button.SMALLBUTTON),
				"Button.margin",									new InsetsUIResource(3, 5, 3, 5),
				"Button.textIconGap",							new Integer(4),
				"Button.textShiftOffset",						new Integer(0),

				"ToggleButton.background",						KDE3Prefs.GLOBAL_buttonBackground,
				"ToggleButton.font",								KDE3Prefs.GLOBAL_font,
				"ToggleButton.foreground",						KDE3Prefs.GLOBAL_buttonForeground,
				"ToggleButton.margin",							new InsetsUIResource(3, 5, 3, 5),
				"ToggleButton.textIconGap",				new Integer(4),
				"ToggleButton.textShiftOffset",			new Integer(0),

				"MenuItem.acceleratorDelimiter",				"\u00b7",
				"MenuItem.acceleratorFont",						KDE3Prefs.GLOBAL_menuFont,
				"MenuItem.acceleratorForeground",			KDE3Prefs.GLOBAL_foreground,
				"MenuItem.acceleratorSelectionForeground",			KDE3Prefs.GLOBAL_selectForeground,
				"MenuItem.arrowIcon",					null,
				"MenuItem.background",								KDE3Prefs.GLOBAL_windowBackground,
				"MenuItem.borderPainted",							Boolean.TRUE,
				"MenuItem.checkIcon",									null,
				"MenuItem.disabledForeground",								KDE3Prefs.GLOBAL_background,
				"MenuItem.font",						KDE3Prefs.GLOBAL_menuFont,
				"MenuItem.foreground",								KDE3Prefs.GLOBAL_windowForeground,
				"MenuItem.margin",									new InsetsUIResource(1, 1, 1, 1),
				"MenuItem.selectionBackground",				KDE3Prefs.GLOBAL_selectBackground,
				"MenuItem.selectionForeground",			KDE3Prefs.GLOBAL_selectForeground,

				"CheckBoxMenuItem.acceleratorFont",					KDE3Prefs.GLOBAL_menuFont,
				"CheckBoxMenuItem.acceleratorForeground",		KDE3Prefs.GLOBAL_foreground,
				"CheckBoxMenuItem.acceleratorSelectionForeground",			KDE3Prefs.GLOBAL_selectForeground,
				"CheckBoxMenuItem.arrowIcon",				null,
				"CheckBoxMenuItem.background",								KDE3Prefs.GLOBAL_windowBackground,
				"CheckBoxMenuItem.borderPainted",							Boolean.TRUE,
				"CheckBoxMenuItem.disabledForeground",								KDE3Prefs.GLOBAL_background,
				"CheckBoxMenuItem.font",				KDE3Prefs.GLOBAL_font,
				"CheckBoxMenuItem.foreground",								KDE3Prefs.GLOBAL_windowForeground,
				"CheckBoxMenuItem.margin",									new InsetsUIResource(3, 5, 3, 5),
				"CheckBoxMenuItem.selectionBackground",				KDE3Prefs.GLOBAL_selectBackground,
				"CheckBoxMenuItem.selectionForeground",			KDE3Prefs.GLOBAL_selectForeground,

				"RadioButtonMenuItem.acceleratorFont",				KDE3Prefs.GLOBAL_menuFont,
				"RadioButtonMenuItem.acceleratorForeground",	KDE3Prefs.GLOBAL_foreground,
				"RadioButtonMenuItem.acceleratorSelectionForeground",	KDE3Prefs.GLOBAL_selectForeground,
				"RadioButtonMenuItem.arrowIcon",			null,
				"RadioButtonMenuItem.background",							KDE3Prefs.GLOBAL_windowBackground,
				"RadioButtonMenuItem.borderPainted",					Boolean.TRUE,
				"RadioButtonMenuItem.disabledForeground",						KDE3Prefs.GLOBAL_background,
				"RadioButtonMenuItem.font",				KDE3Prefs.GLOBAL_menuFont,
				"RadioButtonMenuItem.foreground",							KDE3Prefs.GLOBAL_windowForeground,
				"RadioButtonMenuItem.margin",								new InsetsUIResource(3, 5, 3, 5),
				"RadioButtonMenuItem.selectionBackground",			KDE3Prefs.GLOBAL_selectBackground,
				"RadioButtonMenuItem.selectionForeground",		KDE3Prefs.GLOBAL_selectForeground,

				"EditorPane.background",						KDE3Prefs.GLOBAL_windowBackground,
				"EditorPane.caretBlinkRate",				new Integer(500),
				"EditorPane.caretForeground",				new ColorUIResource(0, 0, 0),
				"EditorPane.font",									KDE3Prefs.GLOBAL_font,
				"EditorPane.foreground",						KDE3Prefs.GLOBAL_windowForeground,
				"EditorPane.inactiveForeground",						KDE3Prefs.GLOBAL_background,
				"EditorPane.margin",								new InsetsUIResource(2, 2, 2, 2),
				"EditorPane.selectionBackground",		KDE3Prefs.GLOBAL_selectBackground,
				"EditorPane.selectionForeground",		KDE3Prefs.GLOBAL_selectForeground,

				"TextArea.background",						KDE3Prefs.GLOBAL_windowBackground,
				"TextArea.foreground",						KDE3Prefs.GLOBAL_windowForeground,
				"TextArea.caretBlinkRate",					new Integer(500),
				"TextArea.caretForeground",					new ColorUIResource(0, 0, 0),
				"TextArea.font",										KDE3Prefs.GLOBAL_font,
				"TextArea.inactiveForeground",							KDE3Prefs.GLOBAL_background,
				"TextArea.margin",									new InsetsUIResource(2, 2, 2, 2),
				"TextArea.selectionBackground",			KDE3Prefs.GLOBAL_selectBackground,
				"TextArea.selectionForeground",			KDE3Prefs.GLOBAL_selectForeground,

				"TextPane.background",						KDE3Prefs.GLOBAL_windowBackground,
				"TextPane.caretBlinkRate",						new Integer(500),
				"TextPane.caretForeground",						new ColorUIResource(0, 0, 0),
				"TextPane.font",										KDE3Prefs.GLOBAL_font,
				"TextPane.foreground",							KDE3Prefs.GLOBAL_windowForeground,
				"TextPane.inactiveForeground",								KDE3Prefs.GLOBAL_background,
				"TextPane.margin",									new InsetsUIResource(2, 2, 2, 2),
				"TextPane.selectionBackground",				KDE3Prefs.GLOBAL_selectBackground,
				"TextPane.selectionForeground",			KDE3Prefs.GLOBAL_selectForeground,

				"TextField.background",					KDE3Prefs.GLOBAL_windowBackground,
				"TextField.caretBlinkRate",						new Integer(500),
				"TextField.caretForeground",						new ColorUIResource(0, 0, 0),
				"TextField.font",										KDE3Prefs.GLOBAL_font,
				"TextField.foreground",							KDE3Prefs.GLOBAL_windowForeground,
				"TextField.inactiveForeground",								KDE3Prefs.GLOBAL_background,
				"TextField.margin",									new InsetsUIResource(1, 2, 1, 2),
				"TextField.selectionBackground",				KDE3Prefs.GLOBAL_selectBackground,
				"TextField.selectionForeground",			KDE3Prefs.GLOBAL_selectForeground,

				"PasswordField.background",				KDE3Prefs.GLOBAL_windowBackground,
				"PasswordField.caretBlinkRate",						new Integer(500),
				"PasswordField.caretForeground",						new ColorUIResource(0, 0, 0),
				"PasswordField.font",								KDE3Prefs.GLOBAL_font,
				"PasswordField.foreground",							KDE3Prefs.GLOBAL_windowForeground,
				"PasswordField.inactiveForeground",							KDE3Prefs.GLOBAL_background,
				"PasswordField.margin",					new InsetsUIResource(1, 2, 1, 2),
				"PasswordField.selectionBackground",				KDE3Prefs.GLOBAL_selectBackground,
				"PasswordField.selectionForeground",		KDE3Prefs.GLOBAL_selectForeground,

				"CheckBox.background",						KDE3Prefs.GLOBAL_background,
				"CheckBox.foreground",						KDE3Prefs.GLOBAL_foreground,
				"CheckBox.border",							BorderFactory.createEmptyBorder(1, 1, 1, 1),
				"CheckBox.font",										KDE3Prefs.GLOBAL_font,
				"CheckBox.margin",									new InsetsUIResource(3, 5, 3, 5),
				"CheckBox.textIconGap",						new Integer(4),
				"CheckBox.textShiftOffset",				new Integer(0),

				"Label.background",								KDE3Prefs.GLOBAL_background,
				"Label.border",										null,
				"Label.disabledForeground",						KDE3Prefs.GLOBAL_background,
				"Label.disabledShadow",							defaultsMap.get("controlShadow"),
				"Label.font",										KDE3Prefs.GLOBAL_font,
				"Label.foreground",									KDE3Prefs.GLOBAL_foreground,

				"List.background",								KDE3Prefs.GLOBAL_windowBackground,
				"List.font",										KDE3Prefs.GLOBAL_font,
				"List.foreground",									KDE3Prefs.GLOBAL_windowForeground,
				"List.selectionBackground",				KDE3Prefs.GLOBAL_selectBackground,
				"List.selectionForeground",				KDE3Prefs.GLOBAL_selectForeground,

				"RadioButton.background",							KDE3Prefs.GLOBAL_background,
				"RadioButton.border",									BorderFactory.createEmptyBorder(1, 1, 1, 1),
				"RadioButton.font",									KDE3Prefs.GLOBAL_font,
				"RadioButton.foreground",						KDE3Prefs.GLOBAL_foreground,
				"RadioButton.margin",								new InsetsUIResource(3, 5, 3, 5),
				"RadioButton.textIconGap",					new Integer(4),
				"RadioButton.textShiftOffset",			new Integer(0),

				"ComboBox.background",								KDE3Prefs.GLOBAL_background,
				"ComboBox.disabledBackground",								KDE3Prefs.GLOBAL_background,
				"ComboBox.disabledForeground",							KDE3Prefs.GLOBAL_foreground,
				"ComboBox.font",										KDE3Prefs.GLOBAL_font,
				"ComboBox.foreground",									KDE3Prefs.GLOBAL_foreground,
				"ComboBox.selectionBackground",			KDE3Prefs.GLOBAL_selectBackground,
				"ComboBox.selectionForeground",								KDE3Prefs.GLOBAL_selectForeground,

				"FileChooser.cancelButtonMnemonic",				new Integer('C'),
				"FileChooser.helpButtonMnemonic",					new Integer('H'),
				"FileChooser.openButtonMnemonic",					new Integer('O'),
				"FileChooser.saveButtonMnemonic",					new Integer('S'),
				"FileChooser.updateButtonMnemonic",					new Integer('U'),

				"FileChooser.detailsViewIcon", LookAndFeel.makeIcon(getClass(), "icons/view_detailed.png"),
				"FileChooser.homeFolderIcon", 	LookAndFeel.makeIcon(getClass(), "icons/gohome.png"),
				"FileChooser.listViewIcon", 	LookAndFeel.makeIcon(getClass(), "icons/view_icon.png"),
				"FileChooser.newFolderIcon", 	LookAndFeel.makeIcon(getClass(), "icons/folder_new.png"),
				"FileChooser.upFolderIcon", 	LookAndFeel.makeIcon(getClass(), "icons/up.png"),
				"OptionPane.background",					KDE3Prefs.GLOBAL_background,
				"OptionPane.border",								new BorderUIResource.EmptyBorderUIResource(10, 10, 10, 10),
				"OptionPane.buttonAreaBorder",				new BorderUIResource.EmptyBorderUIResource(5, 15, 5, 0),
				"OptionPane.errorIcon",								LookAndFeel.makeIcon(getClass(), "icons/button_cancel.png"),
				"OptionPane.font",									KDE3Prefs.GLOBAL_font,
				"OptionPane.foreground",						KDE3Prefs.GLOBAL_foreground,
				"OptionPane.informationIcon",					LookAndFeel.makeIcon(getClass(), "icons/edit.png"),
				"OptionPane.messageAreaBorder",			new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0),
				"OptionPane.messageForeground",			KDE3Prefs.GLOBAL_foreground,
				"OptionPane.minimumSize",						new DimensionUIResource(320, 120),
				"OptionPane.questionIcon",						LookAndFeel.makeIcon(getClass(), "icons/help.png"),
				"OptionPane.warningIcon",							LookAndFeel.makeIcon(this.getClass(), "icons/bookmark.png"),

				"ColorChooser.background", KDE3Prefs.GLOBAL_background,
				"ColorChooser.font", KDE3Prefs.GLOBAL_font,
				"ColorChooser.foreground", KDE3Prefs.GLOBAL_foreground,
				"ColorChooser.rgbBlueMnemonic", new Integer('B'),
				"ColorChooser.rgbGreenMnemonic", new Integer('G'),
				"ColorChooser.rgbRedMnemonic", new Integer('R'),
				"ColorChooser.swatchesDefaultRecentColor", KDE3Prefs.GLOBAL_foreground,
				"ColorChooser.swatchesRecentSwatchSize", new Dimension(10, 10),
				"ColorChooser.swatchesSwatchSize", new Dimension(10, 10),

				"SplitPane.background", KDE3Prefs.GLOBAL_background,
				"SplitPaneDivider.border", null,
				"Panel.background", KDE3Prefs.GLOBAL_background,
				"Panel.font", KDE3Prefs.GLOBAL_font,
				"Panel.foreground", KDE3Prefs.GLOBAL_foreground,
				"Desktop.background", KDE3Prefs.GLOBAL_background,
				"ScrollPane.background", KDE3Prefs.GLOBAL_background,
				"ScrollPane.font", KDE3Prefs.GLOBAL_font,
				"ScrollPane.foreground", KDE3Prefs.GLOBAL_foreground,
				"ProgressBar.background", KDE3Prefs.GLOBAL_background,
				"ProgressBar.cellLength", new Integer(1),
				"ProgressBar.cellSpacing", new Integer(0),
				"ProgressBar.font", KDE3Prefs.GLOBAL_font,
				"ProgressBar.foreground", KDE3Prefs.GLOBAL_selectBackground,
				"ProgressBar.selectionBackground",  KDE3Prefs.GLOBAL_selectBackground,
				"ProgressBar.selectionForeground",  KDE3Prefs.GLOBAL_selectForeground,
				"Slider.background", KDE3Prefs.GLOBAL_background,
				"Slider.border", null,
				"Slider.focus", Color.red,
				"Slider.focusInsets", new InsetsUIResource(1, 1, 1, 1),
				"TabbedPane.font", KDE3Prefs.GLOBAL_font,
				"TabbedPane.background", KDE3Prefs.GLOBAL_background,
				"TabbedPane.foreground", KDE3Prefs.GLOBAL_foreground,
				"TabbedPane.highlight",	Color.red,
				"TabbedPane.light", 		KDE3Prefs.GLOBAL_background,
				"TabbedPane.shadow", 		KDE3Prefs.GLOBAL_background,
				"TabbedPane.darkShadow",KDE3Prefs.GLOBAL_background.darker(),
				"TabbedPane.selected",KDE3Prefs.GLOBAL_alternateBackground,
				"TabbedPane.focus",KDE3Prefs.GLOBAL_background,
				"TabbedPane.textIconGap",new Integer(4),
				"TabbedPane.tabInsets",new InsetsUIResource(4,4,4,4),
				"TabbedPane.selectedTabPadInsets",new InsetsUIResource(4,4,2,4),
				"TabbedPane.tabAreaInsets",new InsetsUIResource(4,10,0,10),
				"TabbedPane.contentBorderInsets",new InsetsUIResource(2,2,2,2),
				"TabbedPane.tabRunOverlay",new Integer(2),
				"Viewport.background", KDE3Prefs.GLOBAL_background,
				"Viewport.foreground", KDE3Prefs.GLOBAL_foreground,
				"Viewport.font", KDE3Prefs.GLOBAL_font,
				"TitledBorder.font", KDE3Prefs.GLOBAL_font,
				"TitledBorder.titleColor", KDE3Prefs.GLOBAL_foreground,
				"ToolTip.background", KDE3Prefs.GLOBAL_windowBackground,
				"ToolTip.border", new BorderUIResource.LineBorderUIResource(Color.black),
				"ToolTip.font", KDE3Prefs.GLOBAL_font,
				"ToolTip.foreground", KDE3Prefs.GLOBAL_foreground,
				"ToolBar.background", KDE3Prefs.GLOBAL_background,
				"ToolBar.dockingBackground", KDE3Prefs.GLOBAL_background,
				"ToolBar.dockingForeground", KDE3Prefs.GLOBAL_selectForeground,
				"ToolBar.floatingBackground", KDE3Prefs.GLOBAL_background,
				"ToolBar.floatingForeground", KDE3Prefs.GLOBAL_foreground,
				"ToolBar.font", KDE3Prefs.GLOBAL_toolBarFont,
				"ToolBar.foreground", 				KDE3Prefs.GLOBAL_foreground,
				"ToolBar.separatorSize", new DimensionUIResource(10, 10),
				"SplitPane.background",				KDE3Prefs.GLOBAL_background,
				"SplitPaneDivider.border", 		null,
				"ScrollBar.background",				KDE3Prefs.GLOBAL_alternateBackground,
				"ScrollBar.border",						null,
				"ScrollBar.foreground",				KDE3Prefs.GLOBAL_foreground,
				"ScrollBar.maximumThumbSize",			new Dimension(50,50),
				"Table.background", KDE3Prefs.GLOBAL_windowBackground,
				"Table.focusCellBackground", KDE3Prefs.GLOBAL_selectBackground,
				"Table.focusCellForeground",			KDE3Prefs.GLOBAL_selectForeground,
				"Table.focusCellHighlightBorder",	new BorderUIResource.LineBorderUIResource(KDE3Prefs.GLOBAL_selectForeground),
				"Table.font",					KDE3Prefs.GLOBAL_font,
				"Table.foreground",		KDE3Prefs.GLOBAL_foreground,
				"Table.gridColor",			KDE3Prefs.GLOBAL_background.darker(),
				"Table.selectionBackground", KDE3Prefs.GLOBAL_selectBackground,
				"Table.selectionForeground", KDE3Prefs.GLOBAL_selectForeground,
				"TableHeader.background",		KDE3Prefs.GLOBAL_background,
				"TableHeader.font",					KDE3Prefs.GLOBAL_font,
				"TableHeader.foreground", 	KDE3Prefs.GLOBAL_foreground,
				"Tree.background", 			KDE3Prefs.GLOBAL_windowBackground,
				"Tree.changeSelectionWithFocus",		Boolean.TRUE,
				"Tree.closedIcon",						LookAndFeel.makeIcon(this.getClass(), "icons/1rightarrow.png"),
				"Tree.collapsedIcon",					null,
				"Tree.drawsFocusBorderAroundIcon", 	Boolean.FALSE,
				"Tree.editorBorder", 					new BorderUIResource.LineBorderUIResource(Color.black),
				"Tree.expandedIcon",						null,
				"Tree.font",								KDE3Prefs.GLOBAL_font,
				"Tree.foreground", 					KDE3Prefs.GLOBAL_windowForeground,
				"Tree.hash",				KDE3Prefs.GLOBAL_background.darker(),
				"Tree.leafIcon", 							LookAndFeel.makeIcon(this.getClass(), "icons/view_text.png"),
				"Tree.leftChildIndent",					new Integer(7),
				"Tree.openIcon", 						LookAndFeel.makeIcon(this.getClass(), "icons/1downarrow.png"),
				"Tree.rightChildIndent", 				new Integer(13),
				"Tree.rowHeight", 						new Integer(16),
				"Tree.scrollsOnExpand", 			Boolean.TRUE,
				"Tree.selectionBackground",			KDE3Prefs.GLOBAL_selectBackground,
				"Tree.selectionBorderColor", 			KDE3Prefs.GLOBAL_selectBackground,
				"Tree.selectionForeground", 		KDE3Prefs.GLOBAL_selectForeground,
				"Tree.textBackground", KDE3Prefs.GLOBAL_windowBackground,
				"Tree.textForeground", KDE3Prefs.GLOBAL_foreground,

				"DesktopIcon.icon",  					LookAndFeel.makeIcon(this.getClass(), "icons/about_kde.png"),

				"FileView.computerIcon", 			LookAndFeel.makeIcon(this.getClass(), "icons/folder_home.png"),
				"FileView.directoryIcon", 			LookAndFeel.makeIcon(this.getClass(), "icons/folder.png"),
				"FileView.fileIcon", 					LookAndFeel.makeIcon(this.getClass(), "icons/binary.png"),
				"FileView.floppyDriveIcon", 	LookAndFeel.makeIcon(this.getClass(), "icons/3floppy_unmount.png"),
				"FileView.hardDriveIcon", 		LookAndFeel.makeIcon(this.getClass(), "icons/hdd_unmount.png"),

				"InternalFrame.activeTitleBackground",			KDE3Prefs.WM_activeBackground,
				"InternalFrame.activeTitleForeground",			KDE3Prefs.WM_activeForeground,
				"InternalFrame.inactiveTitleBackground",		KDE3Prefs.WM_inactiveBackground,
				"InternalFrame.inactiveTitleForeground",		KDE3Prefs.WM_inactiveForeground,
				"InternalFrame.titleFont",									KDE3Prefs.WM_activeFont,
			}
		);
	}

	/**
	 * Uses Metal's plain theme: the newer default theme (Ocean) would put its own delegates,
	 * icons and colours over the KDE3 ones.
	 */
	public UIDefaults getDefaults() {
		// setCurrentTheme is static, so after this call the plain theme stays in force for every
		// Metal-based look and feel in the JVM, plain Metal included. It must come before
		// super.getDefaults, because Metal reads the current theme while filling in system colours
		// such as controlShadow, which Label.disabledShadow later copies.
		setCurrentTheme(new DefaultMetalTheme());
		// Metal builds a new table on each call and runs the three init methods in turn. It then
		// lets the current theme add custom entries, and the plain theme adds none of its own, so
		// the KDE3 values set by the init methods are the ones that remain.
		return super.getDefaults();
	}

/**
 * Overrides the "desktop" and "window" system colors with the KDE3 colors.
 */
protected void initSystemColorDefaults
(
	UIDefaults defaultsMap
)
{
	// Metal's system colors are stored first and the two keys below then overwrite them. In
	// BasicLookAndFeel.getDefaults this method runs before initComponentDefaults, so component
	// entries that read these keys from the map see the KDE3 values.
	super.initSystemColorDefaults
	(
		defaultsMap
	);

	// Flat array of key/value pairs. Its length must stay even, or uiDefaults[i + 1] throws
	// ArrayIndexOutOfBoundsException. The trailing comma adds no element, so the length is 4 and
	// the loop runs for i = 0 and i = 2.
	Object[] uiDefaults =
	{
		"desktop", 	KDE3Prefs.GLOBAL_background,
		"window", 	KDE3Prefs.GLOBAL_windowBackground,
	};
	// i advances by 2 so that each pass handles one key and its value. Each put fires its own
	// property change for that key, whereas a single putDefaults call fires one change for the
	// whole batch.
	for (int i = 0; i < uiDefaults.length; i += 2)
	{
		// UIDefaults.put removes the key when the value is null, the same as putDefaults. The cast
		// requires every even-indexed element to be a String, or it throws ClassCastException.
		defaultsMap.put
		(
			(String)uiDefaults[i],
			uiDefaults[i + 1]
		);
	}
}

	/**
	 * Swing calls this on invalid input, for example in text components. The component argument is
	 * ignored, so a null component is accepted here. The sound comes from SwingUtils.beep() rather
	 * than the inherited toolkit beep.
	 */
	public void provideErrorFeedback
	(
		Component component
	)
	{
		// Nothing else follows the sound, so the component's content and focus are left as they
		// were.
		SwingUtils.beep();
	}

/**
 * Simple test whether all KDE3 UI classes can be loaded without missing
 * classes.
 */
	public static void main(String[] args) {
		// Creating the instance does not install the look and feel. The getters below only return
		// constants, and no UIDefaults table is built by this test.
		KDE3LookAndFeel testInstance = new KDE3LookAndFeel();

		// Each line prints one constant from a getter. These lines run before any delegate class
		// is touched, so they still appear when a later constructor fails.
		System.out.println("L&F-Name = " + testInstance.getName());
		System.out.println("L&F-ID = " + testInstance.getID());
		System.out.println("L&F-Description = " + testInstance.getDescription());
		System.out.println("L&F-Copyright = " + testInstance.getCopyright());

  	// Each constructor call forces its delegate class to load. A missing class throws
  	// NoClassDefFoundError here and stops the test at that line. The string class names in
  	// initClassDefaults are not checked by this, so the two lists have to be kept in step by hand.
  	new KDE3_ButtonUI();
  	// CheckBoxMenuItemUI comes before CheckBoxUI here, as it does in initClassDefaults. This
  	// sequence mirrors that map entry for entry, 43 constructors for 43 UI class IDs, so setting
  	// the two lists side by side shows any missing line.
  	new KDE3_CheckBoxMenuItemUI();
  	new KDE3_CheckBoxUI();
  	new KDE3_ColorChooserUI();
  	new KDE3_ComboBoxUI();
  	new KDE3_DesktopIconUI();
  	new KDE3_DesktopPaneUI();
  	new KDE3_EditorPaneUI();
  	// This constructor takes one argument. The test has no component to give it, so null is
  	// passed, and the line checks both that the class loads and that this constructor accepts
  	// null.
  	new KDE3_FileChooserUI(null);
  	// FormattedTextField has a delegate entry but no FormattedTextField keys in
  	// initComponentDefaults, so its colours, fonts and margins stay as Metal set them, unlike
  	// TextField's.
  	new KDE3_FormattedTextFieldUI();
  	// Also constructed with null for its one argument. A constructor that used the argument would
  	// throw here and end the test before the remaining classes are checked.
  	new KDE3_InternalFrameUI(null);
  	new KDE3_LabelUI();
  	new KDE3_ListUI();
  	new KDE3_MenuBarUI();
  	new KDE3_MenuItemUI();
  	new KDE3_MenuUI();
  	new KDE3_OptionPaneUI();
  	new KDE3_PanelUI();
  	new KDE3_PasswordFieldUI();
  	// PopupMenuSeparatorUI and ToolBarSeparatorUI are UI class IDs separate from SeparatorUI, each
  	// with its own map entry, so each one needs its own line here.
  	new KDE3_PopupMenuSeparatorUI();
  	new KDE3_PopupMenuUI();
  	new KDE3_ProgressBarUI();
  	new KDE3_RadioButtonMenuItemUI();
  	new KDE3_RadioButtonUI();
  	// initComponentDefaults sets no RootPane keys, so any RootPane defaults the delegate looks up
  	// are Metal's.
  	new KDE3_RootPaneUI();
  	new KDE3_ScrollBarUI();
  	new KDE3_ScrollPaneUI();
  	// Separator has no entries of its own in initComponentDefaults, so its colours come from
  	// Metal's table.
  	new KDE3_SeparatorUI();
  	new KDE3_SliderUI();
  	// No Spinner keys are set in initComponentDefaults, so the spinner's colours and borders come
  	// from Metal's table.
  	new KDE3_SpinnerUI();
  	new KDE3_SplitPaneUI();
  	new KDE3_TabbedPaneUI();
  	new KDE3_TableHeaderUI();
  	new KDE3_TableUI();
  	new KDE3_TextAreaUI();
  	new KDE3_TextFieldUI();
  	new KDE3_TextPaneUI();
  	new KDE3_ToggleButtonUI();
  	// If the ToolBarSeparatorUI entry were removed from initClassDefaults, that ID would fall back
  	// to Metal's delegate, yet this line would still pass, because it names the class directly.
  	new KDE3_ToolBarSeparatorUI();
  	new KDE3_ToolBarUI();
  	new KDE3_ToolTipUI();
  	new KDE3_TreeUI();
  	// Last of the 43 delegates. A new entry added to initClassDefaults needs a matching
  	// constructor line here; otherwise a typo in its class name shows up only when that component
  	// is first created.
  	new KDE3_ViewportUI();

		// Reached only when every constructor above returned without throwing, so exit status 0
		// means all delegate classes could be loaded.
		System.exit(0);
	}
}
