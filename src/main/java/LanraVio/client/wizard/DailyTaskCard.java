/*
 * Builds the wizard card for daily schedules: a start time from a TimePanel plus one of three
 * radio choices, which are every day, weekdays only, or every N days. start() reads the shared
 * CrontabEntry under ENTRY and, unless NEWTASK is vwp.true, restores the time and uses
 * CrontabIdentifier to pick the matching radio and period. stop(true) validates N, then writes the
 * hour, minute, month, day and weekday fields into the entry and a short description into
 * TASKDETAIL. Each radio's item listener calls updateStatus(), which allows moving forward only
 * once a choice is made.
 */
package LanraVio.client.wizard;

import LanraVio.CrontabEntry;

import com.sun.management.viper.console.gui.wizard.VWizardCard;
import com.sun.management.viper.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class DailyTaskCard extends VWizardCard {
	protected TimePanel	timePanel = null;
	protected JRadioButton daily = null,
					weekdays = null, every = null;
	protected JTextField everyDays = null;
	protected JLabel daysLabel = null;
	protected ButtonGroup bg = null;
	protected ResourceBundle res;

	private CrontabEntry	entry;

	public void init()
	{
		res = (ResourceBundle) getProperty("RESOURCES");
		setTitle(ResourceManager.getString("dailytaskcard_title", res));
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// The overrides pin the text area's height to its minimum and allow a zero minimum width,
		// so word wrapping lets it shrink sideways while the vertical BoxLayout never gives it
		// extra height.
		JTextArea text = new JTextArea(ResourceManager.getString("select_timeandday", res), 0, 0)
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(super.getPreferredSize().width, super.getMinimumSize().height);
			}
			public Dimension getMinimumSize()
			{
				return new Dimension(0, super.getMinimumSize().height);
			}
			public Dimension getMaximumSize()
			{
				return new Dimension(super.getMaximumSize().width, super.getMinimumSize().height);
			}
		};
		text.setEditable(false);
		text.setOpaque(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		this.add(text);

		JLabel l = new JLabel(ResourceManager.getString("start_time", res));
		l.setFont(ResourceManager.bodyFont);
		l.setForeground(Color.black);
		JPanel b1 = new JPanel();
		b1.setBorder(new EmptyBorder(10, 2, 1, 1));
		b1.setLayout(new BoxLayout(b1, BoxLayout.X_AXIS));
		b1.add(l);
		b1.add(Box.createHorizontalGlue());

		this.add(b1);

		timePanel = new TimePanel();
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.LEFT));
		p1.add(timePanel);
		this.add(p1);

		l = new JLabel(ResourceManager.getString("dailytaskcard_perform", res));
		l.setFont(ResourceManager.bodyFont);
		l.setForeground(Color.black);
		l.setHorizontalAlignment(SwingConstants.LEFT);
		b1 = new JPanel();
		b1.setBorder(new EmptyBorder(1, 8, 1, 1));
		b1.setLayout(new BoxLayout(b1, BoxLayout.X_AXIS));
		b1.add(l);
		b1.add(Box.createHorizontalGlue());
		this.add(b1);

		daily = new JRadioButton(ResourceManager.getString("dailytaskcard_everyday", res));
		daily.setFont(ResourceManager.menuFont);
		daily.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev)
			{
				updateStatus();
			}
		});

		weekdays = new JRadioButton(ResourceManager.getString("dailytaskcard_weekdays", res));
		weekdays.setFont(ResourceManager.menuFont);
		weekdays.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev)
			{
				updateStatus();
			}
		});

		every = new JRadioButton(ResourceManager.getString("dailytaskcard_every", res));
		every.setFont(ResourceManager.menuFont);
		every.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev)
			{
				updateStatus();
			}
		});

		// Grouping makes the three choices exclusive; none is selected at first, which is how
		// updateStatus() keeps forward disabled until a choice is picked.
		bg = new ButtonGroup();
		bg.add(daily);
		bg.add(weekdays);
		bg.add(every);

		b1 = new JPanel();
		b1.setBorder(new EmptyBorder(1, 8, 1, 1));
		b1.setLayout(new BoxLayout(b1, BoxLayout.X_AXIS));
		b1.add(daily);
		b1.add(Box.createHorizontalGlue());
		this.add(b1);

		b1 = new JPanel();
		b1.setBorder(new EmptyBorder(1, 8, 1, 1));
		b1.setLayout(new BoxLayout(b1, BoxLayout.X_AXIS));
		b1.add(weekdays);
		b1.add(Box.createHorizontalGlue());
		this.add(b1);

		b1 = new JPanel();
		b1.setBorder(new EmptyBorder(1, 8, 1, 1));
		b1.setLayout(new BoxLayout(b1, BoxLayout.X_AXIS));
		b1.add(every);
		b1.add(Box.createHorizontalGlue());
		this.add(b1);

		JPanel b2 = new JPanel();
		b2.setLayout(new BoxLayout(b2, BoxLayout.X_AXIS));
		// Capping the maximum at the preferred width of five columns stops the row's BoxLayout
		// from stretching the field across the card.
		everyDays = new JTextField(5)
		{
			public Dimension getMaximumSize()
			{
				return new Dimension(super.getPreferredSize().width, super.getMinimumSize().height);
			}
		};
		b2.add(Box.createHorizontalStrut(10));
		b2.add(everyDays);
		daysLabel = new JLabel(ResourceManager.getString("dailytaskcard_days", res));
		daysLabel.setFont(ResourceManager.bodyFont);
		daysLabel.setForeground(Color.black);
		b2.add(Box.createHorizontalStrut(5));
		b2.add(daysLabel);
		b2.add(Box.createHorizontalGlue());
		this.add(b2);

		this.add(Box.createVerticalGlue());

		super.setHelpHTML(ResourceManager.getLocalizedTextFile("html/DailyTaskCard.html", (Class) getProperty("CRONTOOLCLASS")));
	}

	public boolean isSubStep()
	{
		return true;
	}

	public void reset()
	{
	}

	public void start()
	{
		super.start();
		setProperty("vwp.canmoveforward", "vwp.false");
		setProperty("vwp.canmovebackward", "vwp.true");

		entry = (CrontabEntry) getProperty("ENTRY");

		if (getProperty("NEWTASK").equals("vwp.true"))
		{
			updateStatus();
			return;
		}

		timePanel.setHour(entry.getHoursInt());
		timePanel.setMinute(entry.getMinutesInt());

		// CrontabIdentifier sets a subtype only for daily shapes with integer hour and minute and
		// month *: * days with * weekdays, * days with 1-5 or 1,2,3,4,5 weekdays, or an evenly
		// spaced day list starting at 1 with * weekdays; for any other shape the switch changes no
		// selection.
		CrontabIdentifier ident = new CrontabIdentifier(entry);
		switch (ident.getSubType())
		{
			case CrontabIdentifier.ALLWEEK:
				daily.setSelected(true);
				break;
			case CrontabIdentifier.WEEKDAYS:
				weekdays.setSelected(true);
				break;
			case CrontabIdentifier.PERIODIC:
				every.setSelected(true);
				// The period is the common gap in the stored day list, so days 1,11,21,31 show 10.
				everyDays.setText(String.valueOf(ident.getPeriod()));
				break;
		}

		updateStatus();
	}

	public boolean stop(boolean dir)
	{
		String taskdetail = "";
		String days = "";
		String weekdays = "";
		Integer period = null;

		if (!dir)
			return true;

		getManager().setPrevious("reviewcard", "dailycard");

		if (every.isSelected())
		{
			// A blank period is rejected before parsing; the checks that follow reject
			// non-integers and values outside 2..31, each showing its own localized error and
			// returning false before the entry is changed.
			if (everyDays.getText() == null || everyDays.getText().trim().length() <= 0)
			{
				JOptionPane.showMessageDialog(this, ResourceManager.getString("dailytaskcard_error_unspec", res), "Error Message", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else
				try { period = new Integer(everyDays.getText().trim()); }
				catch (Exception e)
				{
					// must be an integer value
					JOptionPane.showMessageDialog(this, ResourceManager.getString("dailytaskcard_error_int", res), "Error Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}

			if (period.intValue() < 2 || period.intValue() > 31)
			{
				// must be in range 2..31
				JOptionPane.showMessageDialog(this, ResourceManager.getString("dailytaskcard_error_val", res), "Error Message", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		// Hour and minute are written only after validation succeeds, and the month is set to *
		// for every choice.
		entry.setHours(new Integer(timePanel.getHour()).toString());
		entry.setMinutes(new Integer(timePanel.getMinute()).toString());
		entry.setMonths("*");

		// The local String weekdays shadows the radio-button field of the same name, which is why
		// the second test below goes through this.weekdays.
		if (daily.isSelected())
		{
			taskdetail = "every day";
			days = "*";
			weekdays = "*";
		}
		else if (this.weekdays.isSelected())
		{
			taskdetail = "every weekday";
			days = "*";
			// In cron weekday numbering, 1-5 means Monday to Friday.
			weekdays = "1-5";
		}
		else
			if (every.isSelected())
			{
				taskdetail = "every " + period + " days";
				weekdays = "*";

				int incr = period.intValue();
				// Builds the day-of-month list from 1 in steps of the period, up to 31. A period
				// of 10 gives 1,11,21,31, and a period of 7 gives 1,8,15,22,29, the form
				// CrontabIdentifier recognises as PERIODIC.
				for (int i = 1; i <= 31; i += incr)
					days = days.length() == 0 ? String.valueOf(i) : days + "," + i;
			}

		entry.setDays(days);
		entry.setWeekdays(weekdays);
		setProperty("TASKDETAIL", taskdetail);
		return true;
	}

	protected void updateStatus()
	{
		// Any selected radio enables forward; the every-N text is not checked here, only in
		// stop().
		if (bg.getSelection() != null)
		{
			setProperty("vwp.canmoveforward", "vwp.true");
		}
		else
			setProperty("vwp.canmoveforward", "vwp.false");
	}
}
