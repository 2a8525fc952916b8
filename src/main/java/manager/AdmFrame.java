/*
 * Swing window for administering an agent organization through a manager plug. The constructor
 * finds the plug by class name, asks it for the master's name, builds the GUI and fills the domain
 * list from the plug's newline-separated reply. The AgentList button runs a local registeredAgent
 * service and Clear empties the message area. Closing the window stops the HTTP server and ends
 * the JVM.
 */
package manager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

import yinyang.HttpServer;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;

public class AdmFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Plug found from the manager class name; every query in this frame goes through it.
	 */
	Plug man = null;
	String manager;
	String masterName;
	HttpServer http;
	Container contentPane;

	Border border = BorderFactory.createRaisedBevelBorder();
	JTextField masterField = new JTextField(12);
	JTextField managerField = new JTextField(12);
	JTextArea message = new JTextArea(5, 25);
	String[] domainNames = {""};
	JList domains = new JList(domainNames);

	JButton aList = new JButton("AgentList");
	JButton chat = new JButton("Msg");
	JButton kill = new JButton("Kill");
	JButton clear = new JButton("Clear");

	public AdmFrame(String manager, HttpServer http) {
		super("Agent Organization Administration");
		this.setSize(300, 350);
		this.addWindowListener(new CloseWindow());
		this.manager = manager;
		this.http = http;
		// getPlug already sets masterName, so the request below asks again; if it throws, the plug
		// is looked up a second time and masterName keeps whatever getPlug stored.
		man = getPlug(manager);
		try {
			masterName = (String) new SenderFacility().
				send(man, "(ask-for-information :content (master))", null);
		} catch (Exception ex) {
			man = getPlug(manager);
		}
		// setupGUI must come before setList: setList casts the list model to DefaultListModel,
		// which only setupGrid2 installs, and the array-backed model from the field initializer
		// would make that cast fail silently.
		setupGUI();
		setList();
		this.setVisible(true);
	}

	/**
	 * Stops the HTTP server if the frame is garbage-collected without being closed; errors are
	 * only printed.
	 */
	protected void finalize() {
		try {
			http.kill();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the class named by name, gets its instance from ServiceFinder and also refreshes
	 * masterName from it. Any exception is printed, so the result is null if the lookup failed, or
	 * the plug if only the master request failed.
	 */
	public synchronized Plug getPlug(String name) {
		Plug plug = null;
		try {
			plug = (Plug) new ServiceFinder(Class.forName(name)).getObject();
			masterName = (String) new SenderFacility().
				send(plug, "(ask-for-information :content (master))", null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return plug;
	}

	public void setupGUI() {
		contentPane = this.getContentPane();
		// Two rows, filled in the order the panels are added: the names and messages from
		// setupGrid1 on top, the domain list and buttons from setupGrid2 below.
		contentPane.setLayout(new GridLayout(2, 1));
		setupGrid1();
		setupGrid2();
	}

	private void setupGrid1() {
		JPanel panel = new JPanel();
		panel.setBorder(border);
		contentPane.add(panel);
		panel.add(new JLabel("Master:         "));
		panel.add(masterField);
		masterField.setEditable(false);
		// Uses the masterName set during construction, so the lookup must run before setupGUI.
		masterField.setText(masterName);
		panel.add(new JLabel("Manager:      "));
		panel.add(managerField);
		managerField.setEditable(false);
		managerField.setText(manager);
		panel.add(new JScrollPane(message));
		message.setText("");
	}

	private void setupGrid2() {
		JPanel panel = new JPanel();
		panel.setBorder(border);
		panel.setLayout(new BorderLayout());
		contentPane.add(panel);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border);
		panel1.setLayout(new FlowLayout());
		panel.add(panel1, BorderLayout.CENTER);
		panel1.add(new JScrollPane(domains));
		domains.setVisibleRowCount(6);
		domains.setFixedCellWidth(180);
		// Replaces the array-backed model with an empty DefaultListModel so setList can clear and
		// add entries.
		DefaultListModel model = new DefaultListModel();
		domains.setModel(model);
		domains.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border);
		panel2.setLayout(new FlowLayout());
		panel.add(panel2, BorderLayout.SOUTH);
		panel2.add(aList);
		panel2.add(chat);
		panel2.add(kill);
		panel2.add(clear);
		// Each button gets its own handler instance, and the handler decides what to do from the
		// event source.
		aList.addActionListener(new actionHandler());
		chat.addActionListener(new actionHandler());
		kill.addActionListener(new actionHandler());
		clear.addActionListener(new actionHandler());
	}

	/**
	 * Starts a SearchMotor for the given plug and this frame's manager name on a new thread and
	 * returns at once.
	 */
	public void setupSearchMotor(Plug man) {
		SearchMotor searchMotor = new SearchMotor(man, manager);
		Thread searchMotorT = new Thread(searchMotor);
		searchMotorT.start();
	}

	public void displayMessage(String msg) {
		message.append(msg + "\n");
	}

	/**
	 * Rebuilds the domain list from the plug's reply, one entry per newline-separated token, then
	 * selects the first. Any exception, such as a null plug or reply, stops the rebuild and leaves
	 * the list cleared or partly filled.
	 */
	public void setList() {
		try {
			DefaultListModel model = (DefaultListModel) domains.getModel();
			model.removeAllElements();
			String list = (String) new SenderFacility().
				send(man, "(ask-for-information :content (domains))", null);
			StringTokenizer st = new StringTokenizer(list, "\n");
			while (st.hasMoreElements()) {
				model.addElement(st.nextElement());
			}
			domains.setSelectedIndex(0);
			domains.repaint();
		} catch (Exception ex) {
		}
	}

	class actionHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				if (e.getSource() == aList) {
					// Creates the registeredAgent object by name and runs its performService
					// service locally with the manager name as parameter; no domain is involved.
					new ManPerformer("performService", "registeredAgent", manager).perform();
				} else if (e.getSource() == clear) {
					message.setText("");
				}
			} catch (Exception ex) {
			}
		}
	}

	class CloseWindow extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			try {
				http.kill();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Runs even when kill fails, so closing the window always ends the JVM.
			System.exit(0);
		}
	}
}
