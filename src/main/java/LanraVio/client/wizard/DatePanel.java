/*
 * Shows a row of three combo boxes for month, day and year separated by slash labels, and exposes
 * the selection as zero-based indexes rather than the shown values.
 */
package LanraVio.client.wizard;

import com.sun.management.viper.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DatePanel extends JPanel {
	protected JComboBox monthBox = null;
	protected JComboBox dayBox = null;
	protected JComboBox yearBox = null;

	public DatePanel()
	{
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setBorder(new EmptyBorder(1, 1, 1, 1));
		monthBox = new JComboBox();
		for (int i = 1; i < 13; i++)
			monthBox.addItem(String.valueOf(i));
		monthBox.setSelectedIndex(0);
		monthBox.setFont(ResourceManager.menuFont);
		dayBox = new JComboBox();
		for (int i = 1; i < 32; i++)
			dayBox.addItem(String.valueOf(i));
		dayBox.setSelectedIndex(0);
		dayBox.setFont(ResourceManager.menuFont);

		yearBox = new JComboBox();
		// The year box gets a single entry, 99, so getYear() can only return 0.
		for (int i = 99; i < 100; i++)
			yearBox.addItem(String.valueOf(i));
		yearBox.setSelectedIndex(0);
		yearBox.setFont(ResourceManager.menuFont);

		JLabel l = new JLabel("/");
		l.setFont(ResourceManager.menuFont);
		l.setForeground(Color.black);

		this.add(monthBox);
		this.add(Box.createHorizontalStrut(3));
		this.add(l);
		this.add(Box.createHorizontalStrut(3));
		this.add(dayBox);
		this.add(Box.createHorizontalStrut(3));
		l = new JLabel("/");
		l.setFont(ResourceManager.menuFont);
		l.setForeground(Color.black);
		this.add(l);
		this.add(Box.createHorizontalStrut(3));
		this.add(yearBox);
	}

	/**
	 * Getters and setters work on selected indexes, not the displayed numbers: day 1 is index 0
	 * and day 31 is index 30, so callers must add or subtract one.
	 */
	public int getDay()		{ return dayBox.getSelectedIndex(); }
	public int getMonth()	{ return monthBox.getSelectedIndex(); }
	/**
	 * Using the minimum size as the preferred size keeps the panel only as wide as its boxes and
	 * separators need.
	 */
	public Dimension getPreferredSize() 	{ return super.getMinimumSize(); }
	public int getYear()	{ return yearBox.getSelectedIndex(); }
	public void setDay(int day)		{ dayBox.setSelectedIndex(day); }
	public void setMonth(int month)	{ monthBox.setSelectedIndex(month); }
	public void setYear(int year)	{ yearBox.setSelectedIndex(year); }
}
