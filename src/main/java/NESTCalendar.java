import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Month calendar behind the GTD "C" button. It opens on the month of the Calendar handed in and
 * writes the day picked, as dd-MM-yyyy (the form valid_Validity parses), into jtGTD of the
 * OrderFrame (mode 1) or of the ModifyOrderFrame (mode 2), then closes. The boolean is the
 * dialog's modality; both frames pass false. The date is not checked here: valid_Validity does
 * that on submit.
 */
public class NESTCalendar extends JDialog
{
	OrderFrame oFrame;
	ModifyOrderFrame moFrame;
	int iMode;
	Calendar cMonth;
	JButton jbPrev = new JButton("<");
	JButton jbNext = new JButton(">");
	JLabel jlMonth = new JLabel("", SwingConstants.CENTER);
	JPanel jpDays = new JPanel(new GridLayout(0, 7));
	ActionListener dayListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Each day button's text is its day number, so one listener serves every day.
			day_actionPerformed(Integer.parseInt(((JButton) e.getSource()).getText()));
		}
	};

	public NESTCalendar(Calendar cStart, boolean bModal, OrderFrame of, int mode, ModifyOrderFrame mof)
	{
		// Any mode but 1 uses mof as owner and target, so it must be set then.
		super(mode == 1 ? (Frame) of : mof, "Valid Till", bModal);
		oFrame = of;
		moFrame = mof;
		iMode = mode;
		// A copy, so that moving between months leaves the frame's calendar as it was.
		cMonth = (Calendar) cStart.clone();
		// Day 1 makes DAY_OF_WEEK the weekday the month starts on, which showMonth uses for the
		// blanks.
		cMonth.set(Calendar.DATE, 1);
		JPanel jpTop = new JPanel(new BorderLayout());
		jpTop.add(jbPrev, BorderLayout.WEST);
		jpTop.add(jlMonth, BorderLayout.CENTER);
		jpTop.add(jbNext, BorderLayout.EAST);
		getContentPane().add(jpTop, BorderLayout.NORTH);
		getContentPane().add(jpDays, BorderLayout.CENTER);
		// A GTD date can lie past the end of this month (up to the contract's expiry), hence
		// the month buttons.
		jbPrev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cMonth.add(Calendar.MONTH, -1);
				showMonth();
			}
		});
		jbNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cMonth.add(Calendar.MONTH, 1);
				showMonth();
			}
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		showMonth();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** Weekday headings, blanks up to the first day's weekday, then one button per day. */
	void showMonth()
	{
		jlMonth.setText(new DateFormatSymbols().getMonths()[cMonth.get(Calendar.MONTH)] + " " + cMonth.get(Calendar.YEAR));
		// Cleared first, or every month change would append to the previous grid.
		jpDays.removeAll();
		String[] sWeek = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
		for (int i = 0; i < 7; i++)
			jpDays.add(new JLabel(sWeek[i], SwingConstants.CENTER));
		// SUNDAY is 1, so a month starting on Wednesday (4) gets three blanks.
		for (int i = Calendar.SUNDAY; i < cMonth.get(Calendar.DAY_OF_WEEK); i++)
			jpDays.add(new JLabel(""));
		for (int d = 1; d <= cMonth.getActualMaximum(Calendar.DATE); d++) {
			JButton jbDay = new JButton(String.valueOf(d));
			jbDay.addActionListener(dayListener);
			jpDays.add(jbDay);
		}
		// Re-packed because months need a different number of week rows.
		pack();
	}

	/** Built from the calendar's fields, so no time zone can shift the day written. */
	void day_actionPerformed(int iDay)
	{
		DecimalFormat df = new DecimalFormat("00");
		// MONTH counts from 0, hence +1; day 7 of MONTH 2 gives 07-03-yyyy. The year is not
		// padded.
		String sDate = df.format(iDay) + "-" + df.format(cMonth.get(Calendar.MONTH) + 1) + "-" + cMonth.get(Calendar.YEAR);
		if (iMode == 1)
			oFrame.jtGTD.setText(sDate);
		else
			moFrame.jtGTD.setText(sDate);
		dispose();
	}
}
