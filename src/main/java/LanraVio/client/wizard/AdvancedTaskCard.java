/*
 * Builds a wizard card with five free-text fields for the minute, hour, weekday, day and month
 * parts of a cron schedule, held in the shared CrontabEntry under the ENTRY property. init() lays
 * out the labelled rows once. start() reloads the fields from the entry unless NEWTASK is
 * vwp.true, and stop(true) copies the raw text back. Each key release in a field calls
 * updateStatus(), which allows moving forward as soon as one field has text.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AdvancedTaskCard extends VWizardCard {
	protected CrontabEntry	entry;
	protected myTextField	FMinute;
	protected myTextField	FHour;
	protected myTextField	FWeek;
	protected myTextField	FDay;
	protected myTextField	FMonth;

	public void init()
	{
		ResourceBundle RESOURCES = (ResourceBundle) getProperty("RESOURCES");
		setTitle(ResourceManager.getString("advancedtaskcard_title", RESOURCES));
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JLabel l1 = new JLabel(ResourceManager.getString("advancedtaskcard_minutes", RESOURCES));
		JLabel l2 = new JLabel(ResourceManager.getString("advancedtaskcard_hours", RESOURCES));
		JLabel l3 = new JLabel(ResourceManager.getString("advancedtaskcard_weekdays", RESOURCES));
		JLabel l4 = new JLabel(ResourceManager.getString("advancedtaskcard_days", RESOURCES));
		JLabel l5 = new JLabel(ResourceManager.getString("advancedtaskcard_months", RESOURCES));
		l1.setFont(ResourceManager.menuFont);
		l1.setForeground(Color.black);
		l2.setFont(ResourceManager.menuFont);
		l2.setForeground(Color.black);
		l3.setFont(ResourceManager.menuFont);
		l3.setForeground(Color.black);
		l4.setFont(ResourceManager.menuFont);
		l4.setForeground(Color.black);
		l5.setFont(ResourceManager.menuFont);
		l5.setForeground(Color.black);
		// Finds the widest of the five label widths and gives it to every label, so the fields
		// line up; for widths 60, 45, 80, 50 and 55, all five labels become 80 wide.
		int w;
		w = l1.getPreferredSize().width;
		int x;
		if ((x = l2.getPreferredSize().width) > w)
			w = x;
		if ((x = l3.getPreferredSize().width) > w)
			w = x;
		if ((x = l4.getPreferredSize().width) > w)
			w = x;
		if ((x = l5.getPreferredSize().width) > w)
			w = x;
		l1.setPreferredSize(new Dimension(w, l1.getPreferredSize().height));
		l2.setPreferredSize(new Dimension(w, l2.getPreferredSize().height));
		l3.setPreferredSize(new Dimension(w, l3.getPreferredSize().height));
		l4.setPreferredSize(new Dimension(w, l4.getPreferredSize().height));
		l5.setPreferredSize(new Dimension(w, l5.getPreferredSize().height));

		// Each field gets its own key adapter pointing back at this card, so typing in any of them
		// re-evaluates the forward permission.
		FMinute = new myTextField(this);
		FMinute.addKeyListener(new myKeyAdapter(this));
		FHour = new myTextField(this);
		FHour.addKeyListener(new myKeyAdapter(this));
		FWeek = new myTextField(this);
		FWeek.addKeyListener(new myKeyAdapter(this));
		FDay = new myTextField(this);
		FDay.addKeyListener(new myKeyAdapter(this));
		FMonth = new myTextField(this);
		FMonth.addKeyListener(new myKeyAdapter(this));

		Box b1 = new Box(BoxLayout.X_AXIS);
		b1.add(l1);
		// The 10-pixel strut keeps label and field apart even when the row is squeezed.
		b1.add(Box.createHorizontalStrut(10));
		b1.add(Box.createHorizontalGlue());
		b1.add(FMinute);
		Box b2 = new Box(BoxLayout.X_AXIS);
		b2.add(l2);
		b2.add(Box.createHorizontalStrut(10));
		b2.add(Box.createHorizontalGlue());
		b2.add(FHour);
		Box b3 = new Box(BoxLayout.X_AXIS);
		b3.add(l3);
		b3.add(Box.createHorizontalStrut(10));
		b3.add(Box.createHorizontalGlue());
		b3.add(FWeek);
		Box b4 = new Box(BoxLayout.X_AXIS);
		b4.add(l4);
		b4.add(Box.createHorizontalStrut(10));
		b4.add(Box.createHorizontalGlue());
		b4.add(FDay);
		Box b5 = new Box(BoxLayout.X_AXIS);
		b5.add(l5);
		b5.add(Box.createHorizontalStrut(10));
		b5.add(Box.createHorizontalGlue());
		b5.add(FMonth);

		this.add(b1);
		this.add(b2);
		this.add(b3);
		this.add(b4);
		this.add(b5);
		b1.requestFocus();

		super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/AdvancedTaskCard.html", (Class) getProperty("CRONTOOLCLASS")));
	}

	public boolean isSubStep()
	{
		return true;
	}

	public static void main(String args[])
	{
		AdvancedTaskCard Picture = new AdvancedTaskCard()
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(425, 350);
			}
		};
		// Outside a wizard the card's texts show as their keys.
		Picture.init();

		JFrame f = new JFrame();
		f.getContentPane().add(Picture);
		f.pack();
		f.show();
	}

	/**
	 * Clears all five fields; start() leaves them as they are for a new task, so what reset() left
	 * is what a new task starts with.
	 */
	public void reset()
	{
		FMinute.setText("");
		FHour.setText("");
		FWeek.setText("");
		FDay.setText("");
		FMonth.setText("");
	}

	public void start()
	{
		super.start();
		// Forward starts disabled here, and updateStatus() below re-enables it if any field
		// already holds text.
		setProperty("vwp.canmoveforward", "vwp.false");
		setProperty("vwp.canmovebackward", "vwp.true");

		entry = (CrontabEntry) getProperty("ENTRY");

		// For a new task the entry is not read, so the fields keep their current contents.
		if (getProperty("NEWTASK").equals("vwp.true"))
		{
			updateStatus();
			return;
		}

		FMinute.setText(entry.getMinutes());
		FHour.setText(entry.getHours());
		FWeek.setText(entry.getWeekdays());
		FDay.setText(entry.getDays());
		FMonth.setText(entry.getMonths());
		updateStatus();
	}

	public boolean stop(boolean dir)
	{
		// A false dir returns at once and leaves the entry untouched, so only a forward move
		// writes the fields.
		if (!dir)
			return true;

		getManager().setPrevious("reviewcard", "advancedcard");
		// Field text goes into the entry exactly as typed, empty strings included; nothing here
		// checks it as cron syntax.
		entry.setMinutes(FMinute.getText());
		entry.setHours(FHour.getText());
		entry.setWeekdays(FWeek.getText());
		entry.setDays(FDay.getText());
		entry.setMonths(FMonth.getText());
		setProperty("TASKDETAIL", "I have no clue when");
		return true;
	}

	protected void updateStatus()
	{
		// Forward is allowed when at least one of the five fields is non-empty; a lone 5 in the
		// minute field enables it while the other four stay blank.
		if (FMinute.getText().length() <= 0 && FHour.getText().length() <= 0 && FWeek.getText().length() <= 0 && FDay.getText().length() <= 0 && FMonth.getText().length() <= 0)
			setProperty("vwp.canmoveforward", "vwp.false");
		else
			setProperty("vwp.canmoveforward", "vwp.true");
	}


	private static class myTextField extends JTextField {
		private final AdvancedTaskCard card;
		myTextField(AdvancedTaskCard card) { this.card = card; }
		/**
		 * Keeps the full maximum width but limits the height to the preferred height, so the
		 * card's vertical BoxLayout does not stretch the field taller than one line.
		 */
		public Dimension getMaximumSize()
		{
			return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
		}
	}
	private static class myKeyAdapter extends KeyAdapter {
		private final AdvancedTaskCard card;
		myKeyAdapter(AdvancedTaskCard card) { this.card = card; }
		/**
		 * Runs after every released key, including keys that change nothing, so the forward state
		 * follows the typed field contents.
		 */
		public void keyReleased(KeyEvent e)
		{
			card.updateStatus();
		}
	}
}
