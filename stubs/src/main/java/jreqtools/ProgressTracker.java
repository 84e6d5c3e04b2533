/*
 * Stand-in for the jreqtools dialog library, which no registry serves: runs a ProgressTask under
 * a modal dialog with a progress bar and the task's current text.
 */
package jreqtools;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressTracker {
    private final String title;
    private final String message;
    private final ProgressTask task;
    private boolean cancelButton = false;
    private Component parent = null;


    /**
     * @param message a line shown above the progress bar, or null for none
     */
    public ProgressTracker(String title, String message, ProgressTask task) {
        this.title = title;
        this.message = message;
        this.task = task;
    }


    public void addCancelButton(boolean cancelButton) {
        this.cancelButton = cancelButton;
    }


    /** The dialog is placed over this component. */
    public void setParentComponent(Component parent) {
        this.parent = parent;
    }


    /**
     * Runs the task on a thread of its own and shows the dialog, modal to owner, until run() has
     * ended; the Cancel button asks the task to end early.
     */
    public void start(Frame owner) {
        final JDialog dialog = new JDialog(owner, title, true);
        final JProgressBar bar = new JProgressBar();
        final JLabel text = new JLabel(task.getCurrentText());
        final JPanel panel = new JPanel(new GridLayout(0, 1, 4, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        if (message != null)
            panel.add(new JLabel(message));
        panel.add(bar);
        panel.add(text);
        if (cancelButton) {
            final JButton cancel = new JButton("Cancel");
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    task.cancel();
                    cancel.setEnabled(false);
                }
            });
            panel.add(cancel);
        }
        dialog.setContentPane(panel);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.setSize(500, dialog.getPreferredSize().height);
        dialog.setLocationRelativeTo(parent != null ? parent : owner);

        final Thread worker = new Thread(task, title);
        final Timer timer = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                bar.setMinimum(task.getMinimum());
                bar.setMaximum(task.getMaximum());
                bar.setValue(task.getCurrent());
                text.setText(task.getCurrentText());
                // Closed only once it shows, so that setVisible below never waits for nothing.
                if (!worker.isAlive() && dialog.isVisible())
                    dialog.dispose();
            }
        });
        worker.start();
        timer.start();
        dialog.setVisible(true);
        timer.stop();
        try {
            worker.join();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
