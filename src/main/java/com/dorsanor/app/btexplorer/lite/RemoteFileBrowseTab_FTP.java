package com.dorsanor.app.btexplorer.lite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.dorsanor.facade.AnalyticsTracker;
import com.dorsanor.ftp.client.FtpClient;
import com.dorsanor.ftp.client.FtpFileInfo;

import java.util.ArrayList;

/**
 * Activity for one FTP browse tab. Remote work runs as tasks on the shared TaskExecutor, and this
 * class only queues them.
 */
public class RemoteFileBrowseTab_FTP extends ListActivity {

	/**
	 * Static, so every FTP tab reads the same remote folder through getCurrentPath. onBackPressed
	 * compares it with "/" to choose between going up and asking to disconnect.
	 */
	private static String currentPath = "/";
	private AnalyticsTracker tracker = new AnalyticsTracker(this);
	
	//The ftp client instance
	FtpClient client = new FtpClient();
	
	//The adapter used to format the file row info
	RemoteFileListAdapter adapter = null;
	
	//Data structure holding file objects
	ArrayList fileEntries = new ArrayList();
	
	//TextViews to display the current folder and number of items in the current folder
	TextView currentFolderText = null;
	TextView itemCountText = null;
	
	//Data structure to hold selected file items for pull and delete
	ArrayList selectedItems = new ArrayList();
	
	private BluetoothDevice remoteDevice = null;
	
	//Handler used to post work to the UI thread
	Handler handler = new Handler();
	 
	//Input field of the create folder dialog
	EditText folderNameInput = null;
	
	//Strings resource
	Resources resources = null;	
	
	//Set once a connection attempt has been started; onResume then does not connect again.
	static boolean reconnecting = false;
	
	/* static accessor method to access the current path for all FTP tabs */
	static String getCurrentPath(){
		return currentPath;
	}
	
	final void showToast(Context ctx, String mesg){
		handler.post(new ToastRunnable(this,ctx,mesg));
	}
	
	static void setCurrentPath(String path){
		currentPath = path;
	}
	
	/**
	 * Queues navigate command 3 into directoryName; onListItemClick uses it to open a tapped
	 * folder.
	 */
	final void openFolder(String directoryName){
		// command 3: change into the given directory
		FtpNavigateTask ftpCommand = new FtpNavigateTask(this, 3, directoryName, handler, client, FTPTabActivity.getInstance(), 
    			fileEntries, adapter, currentFolderText, itemCountText);
		// Execution is deferred, so the list and the two text views change later, not when this
		// returns.
		TaskExecutor.getInstance().execute(ftpCommand);
	}
	
	/* Alert to confirm if the user really wants to pull files  */
	private void confirmPull(){
		// With an empty selection a toast is shown instead of dialog 4, so the pull confirmation
		// never opens with nothing to pull.
		if (selectedItems.size()==0){
			showToast(this, resources.getString(R.string.str_no_items_selected_pull));
		}else{
			showDialog(4);
		}
	}
		
	/* Starts a connection when not connected, otherwise refreshes the list */
	private void connect(){
		// reconnecting is set before the task is queued, and this class never clears it. After the
		// first attempt, onResume only calls super.onResume.
		if(!FTPTabActivity.connected){
			reconnecting = true;
			FtpConnectTask task = new FtpConnectTask(this, 
												remoteDevice, 
												handler, 
												client, 
												fileEntries, 
												adapter, 
												currentFolderText, 
												itemCountText);
			TaskExecutor.getInstance().execute(task);
		}else{
			refreshList();
		}
	}
	
	/* Reloads the file list of the current folder while connected */
	final void refreshList(){
		// Does nothing while disconnected; connect() is the path that starts a connection.
		if(FTPTabActivity.connected){
			FtpRefreshTask refreshTask = new FtpRefreshTask(this, handler, client, FTPTabActivity.getInstance(), 
					fileEntries, adapter, currentFolderText, itemCountText);
			TaskExecutor.getInstance().execute(refreshTask);
		}
	}
	
	/** called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.remote_file_browser_tab);	     
	            
	    // Extract remote device parameter.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Extras are dereferenced directly, so the starting Intent must carry a bundle;
		// "remote_device" is then passed to the connect task.
		remoteDevice = (BluetoothDevice) extras.getParcelable("remote_device");
		
		currentFolderText = (TextView)findViewById(R.id.file_browser_txt_current_folder);
		itemCountText = (TextView)findViewById(R.id.file_browser_txt_num_items_in_folder);
	    
	    // The adapter and the text views must exist before connect() below, because the connect
	    // task receives them.
	    adapter = new RemoteFileListAdapter(this, this);
	 
	    setListAdapter(adapter);
	    registerForContextMenu(getListView());
	    
	    resources = getResources();	    
	    
        /* link the activity to the tabhost activity that contains it */
        BtFileExplorerMain.currentActivity = this;
	    
	    // Runs only after the adapter, views and resources are set, since the tasks and the toasts
	    // use them.
	    connect();
	    
		tracker.startSession();
        AdView ad = (AdView) findViewById(R.id.ad);
        ad.requestFreshAd();
	}
	
	/* When a list item is clicked it is either a directory or file
  	 * 	if File -> then change the display of it to be rendered
  	 * 			as selected.
  	 * 	
  	 * 	if Directory -> then to tell the ftpclient to change to that 
	 * 		directory.			
	 * */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {			
		//determine whether the item clicked was a file or a folder
		FtpFileInfo info = (FtpFileInfo)fileEntries.get(position);
		
		// position indexes fileEntries, so the adapter must list entries in the same order.
		// Opening a folder drops the selection, because the selected entries belong to the folder
		// being left.
		if(info.isDirectory()){
			openFolder(info.getName());
			//if any items in the selected folder were selected for copy/pull they should be unselected
			selectedItems.clear();
		}else{
			// Tapping a file toggles it in selectedItems. contains/remove depend on how
			// FtpFileInfo defines equality.
			if(selectedItems.contains(info)){
				selectedItems.remove(info);
			}else{
				selectedItems.add(info);
			}
			//force a redraw of the list
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    
	    MenuInflater inflater = getMenuInflater();
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	    FtpFileInfo entry = (FtpFileInfo) fileEntries.get(info.position);
	    inflater.inflate(R.menu.context_menu_remote_browser_screen_file_list, menu);
	    String filename = entry.getName();
	    menu.setHeaderTitle(filename);
        FileIconUtil.init(this);
        Bitmap icon = FileIconUtil.getIcon(filename, entry.isDirectory());
        Drawable iconDrawable = new BitmapDrawable(icon);
        menu.setHeaderIcon(iconDrawable);
	    // Only files can be pulled, so the pull item is disabled for folders.
	    if(entry.isDirectory()){
	    	menu.findItem(R.id.context_menu_item_remote_browser_filelist_pull).setEnabled(false);
	    }else{
	    	menu.findItem(R.id.context_menu_item_remote_browser_filelist_pull).setEnabled(true);
	    }  
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

	    FtpFileInfo entry = (FtpFileInfo) fileEntries.get(info.position);
	    boolean retVal = false;
	    
	    switch (item.getItemId()) {
	        case R.id.context_menu_item_remote_browser_filelist_delete:
	        	new RestrictedActionDialog(this).create().show();
	        	retVal = true;
	        break;
	        case R.id.context_menu_item_remote_browser_filelist_pull:
	        	// A pull from the context menu replaces any multi-selection with just this entry,
	        	// so dialog 4 pulls one file.
	        	selectedItems.clear();
	        	selectedItems.add(entry);
	        	confirmPull();
	        	retVal = true;
	        break;
	    default:
	        retVal = super.onOptionsItemSelected(item);
	    }
	    
	    return retVal;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu_remote_browser_ftp, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Every remote action is enabled only while connected.
		if (FTPTabActivity.connected){
			menu.findItem(R.id.menu_item_remote_browser_create_folder).setEnabled(true);
			menu.findItem(R.id.menu_item_remote_browser_ftp_root).setEnabled(true);
			menu.findItem(R.id.menu_item_remote_browser_pull).setEnabled(true);
			menu.findItem(R.id.menu_item_remote_browser_delete).setEnabled(true);
			menu.findItem(R.id.menu_item_remote_browser_disconnect).setEnabled(true);
		}else{
			menu.findItem(R.id.menu_item_remote_browser_create_folder).setEnabled(false);
			menu.findItem(R.id.menu_item_remote_browser_ftp_root).setEnabled(false);
			menu.findItem(R.id.menu_item_remote_browser_pull).setEnabled(false);
			menu.findItem(R.id.menu_item_remote_browser_delete).setEnabled(false);
			menu.findItem(R.id.menu_item_remote_browser_disconnect).setEnabled(false);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retVal = false;	    
	    
	    switch (item.getItemId()) {
	        case R.id.menu_item_remote_browser_create_folder:
	        	new RestrictedActionDialog(this).create().show();
	        	retVal = true;
	        break;
	        case R.id.menu_item_remote_browser_ftp_root:
	        	// command 1: go to the root folder
	        	FtpNavigateTask ftpCommand = new FtpNavigateTask(
						this, 1, null, handler, client, 
						FTPTabActivity.getInstance(), 
    			fileEntries, adapter, currentFolderText, itemCountText);
	        	TaskExecutor.getInstance().execute(ftpCommand);
	        	retVal = true;
	        break;
	        case R.id.menu_item_remote_browser_pull:
	        	confirmPull();
	        	retVal = true;
	        break;
	        case R.id.menu_item_remote_browser_delete:
	        	new RestrictedActionDialog(this).create().show();
	        	retVal = true;
	        break;
	        case R.id.menu_item_remote_browser_disconnect:
	        	showDialog(1);
	        	retVal = true;
	        break;
	    default:
	        retVal = super.onOptionsItemSelected(item);
	    }
	    
	    return retVal;
	}
	
	@Override
	public void onBackPressed(){
		// When not connected, back behaves as normal and leaves the activity.
		if(FTPTabActivity.connected){
			//at the root folder ask whether to disconnect, otherwise
	        //clear the selection and go up one folder
	        if(currentPath.equals("/")){
	        	// At the root there is no parent, so back offers the disconnect dialog instead.
	        	showDialog(1);
	        }else{
	        	// The selection is cleared before going up, because it belongs to the current
	        	// folder.
	        	selectedItems.clear();
	        	// command 2: go to the parent folder
	        	FtpNavigateTask ftpCommand = new FtpNavigateTask(
							this, 2, null, handler, client, 
							FTPTabActivity.getInstance(),
	    			fileEntries, adapter, currentFolderText, itemCountText);
		        	TaskExecutor.getInstance().execute(ftpCommand);
	        }
		}else{
			super.onBackPressed();
		}
	}
	
	/**
	 * This runs before every showing, while onCreateDialog runs once per id. The tasks and
	 * messages are rebuilt here so they use the current selectedItems and local directory.
	 */
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
		
		switch (id){
			case 1: // disconnect confirmation
				FtpDisconnectTask disconnectTask = new FtpDisconnectTask
										(this, handler, 
										client, FTPTabActivity.getInstance());
				
				DialogButtonListener disconnectListener = new DialogButtonListener(disconnectTask);
				((AlertDialog) dialog).setButton(DialogInterface.BUTTON_POSITIVE,resources.getString(R.string.str_yes),disconnectListener );
				((AlertDialog) dialog).setButton(DialogInterface.BUTTON_NEGATIVE,resources.getString(R.string.str_no),disconnectListener );
				break;
			case 2: // delete confirmation
				FtpDeleteTask deleteTask = new FtpDeleteTask
										(this.client, this.selectedItems, this, handler);
				
				DialogButtonListener deleteListener = new DialogButtonListener(deleteTask);
				((AlertDialog) dialog).setButton(DialogInterface.BUTTON_POSITIVE,resources.getString(R.string.str_yes),deleteListener );
				((AlertDialog) dialog).setButton(DialogInterface.BUTTON_NEGATIVE,resources.getString(R.string.str_no),deleteListener );				
				
				
				// The count set in onCreateDialog is fixed at first creation, so it is rebuilt
				// here. With 3 items selected the message is str_delete + " 3 " +
				// str_file_or_files + " ?".
				String confirmDeleteMesg = resources.getString(R.string.str_delete) + " " + selectedItems.size() + 
					" " + resources.getString(R.string.str_file_or_files) + " ?";
				
				// A single selected folder gets the folder-specific wording instead of a count.
				if(selectedItems.size()==1 &&  (((FtpFileInfo)selectedItems.get(0))).isDirectory() ){
					confirmDeleteMesg = resources.getString(R.string.confirm_mesg_delete_folder);
				}
				
				((AlertDialog) dialog).setMessage(confirmDeleteMesg);
				
				break;
			case 4: // pull confirmation
				// The local destination path is shown on its own line, between quotes.
				String confirmPullMesg = resources.getString(R.string.confirm_mesg_pull_location) + "\n"
				+ "' " + LocalFileBrowseTab_FTP.getCurrentDirectory().getAbsolutePath() + " ' \n"
				+resources.getString(R.string.confirm_mesg_pull_location_part2);
				
				((AlertDialog) dialog).setMessage(confirmPullMesg);
				
				// The task is given this activity's selectedItems list, the same list that
				// confirmPull checked.
				FtpPullTask pullTask = new FtpPullTask
						(this.client, this.selectedItems, this, handler, this.adapter);
				
				DialogButtonListener pullListener = new DialogButtonListener(pullTask);
				((AlertDialog) dialog).setButton(DialogInterface.BUTTON_POSITIVE,resources.getString(R.string.str_yes),pullListener );
				((AlertDialog) dialog).setButton(DialogInterface.BUTTON_NEGATIVE,resources.getString(R.string.str_no),pullListener );				
				break;
			default:
				super.onPrepareDialog(id, dialog);
		}
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;
        
        switch(id) {
        case 1: // disconnect confirmation
        	// The listener has no task; onPrepareDialog installs the real buttons before each
        	// showing.
        	dialog = DialogFactory.createConfirmDialog(this, resources.getString(R.string.confirm_mesg_disconnect), new DialogButtonListener(null));            	   
             break;
        case 2: // delete confirmation
        	dialog = DialogFactory.createConfirmDialog(this, resources.getString(R.string.str_delete) + " " + selectedItems.size() + 
        			" " + resources.getString(R.string.str_file_or_files) + " ?", new DialogButtonListener(null));
        	break;
        case 3: // create folder
        	CreateFolderListener fileListener = new CreateFolderListener
        								(this, this);
        													
			builder = new AlertDialog.Builder(this);
			builder.setTitle(resources.getString(R.string.title_create_folder_dialog));
			builder.setMessage(resources.getString(R.string.str_enter_folder_name_part1) + "/:*?<>|)");
			// The EditText is kept in a field so the typed name is reachable outside this method.
			// Because the dialog is built once, the same field is reused on later showings.
			folderNameInput = new EditText(this);
			folderNameInput.setText("");
			builder.setView(folderNameInput);
			// The dialog is not cancelable, so it closes only through Create or Cancel.
			builder.setCancelable(false);	
							
			builder.setPositiveButton(resources.getString(R.string.str_create), fileListener);
			builder.setNegativeButton(resources.getString(R.string.str_cancel), fileListener);					
			dialog = builder.create();
        	break;
        case 4: // pull confirmation
        	dialog = DialogFactory.createConfirmDialog(
        			this, 
        			resources.getString(R.string.confirm_mesg_pull_location) + LocalFileBrowseTab_FTP.getCurrentDirectory().getAbsolutePath() + " ?", 
        			new DialogButtonListener(null));
        	break;
        default:
        	dialog = super.onCreateDialog(id);        
        }
        
        return dialog;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Ends the analytics session started in onCreate.
		tracker.endSession();
	}
	
	@Override
	protected void onResume() {
		// Once a connect attempt has started, resume queues nothing. The onResume that follows
		// onCreate therefore does not queue a second connect.
		if(reconnecting){
			super.onResume();
		}else{	
			if(FTPTabActivity.connected){
				refreshList();
			}else{
				connect();
			}		
			// super.onResume is called in both branches, after any refresh or connect has been
			// queued.
			super.onResume();
		}
	}
}
