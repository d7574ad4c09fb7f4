/*
 * Runs the main settings screen of a lock-screen app. On creation it shows either a native ad or a
 * fallback image, starts LockscreenService, and wires image buttons that open the pattern, style,
 * wallpaper and gallery screens. The lock on/off state is kept in the "active" preference (10 on,
 * 5 off), and onResume switches it back off when the stored pattern is too short. A separate
 * four-digit passcode lives in the "pscd" preference and is handled by chains of dialogs that pass
 * entries through m_Text and m_Text2: EnterFirstCode then ReplyFirstCode sets it,
 * EnterOldCodeToChange then EnterNewCode then ConfirmNewCode changes it, and DiableCode clears it.
 * A gallery pick is decoded and written as a JPEG to external storage.
 */
package com.fennoro.zipperlockscreen;

import Config.Config_2;

import Data.InternetUtils;
import Data.LockScreenConst;
import Data.UserDataAdapter;

import Layers.AppState;
import Layers.CodeLayer;
import Layers.IphoneLockLayer;
import Layers.PasswordEtap;
import Layers.PatternLayer;

import admob.AdmobManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.babble.patternChupaversion.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mehuljoisar.lockscreen.OnTopService;
import com.mehuljoisar.lockscreen.utils.LockscreenService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BackgroundChanger extends Activity {
	public AlertDialog.Builder builder;
	/**
	 * m_Text holds the first entry of a dialog pair, or the stored code when verifying, and
	 * m_Text2 holds the entry compared against it. ReplyFirstCode and ConfirmNewCode read m_Text
	 * as left by the dialog shown just before them, so that dialog must run first.
	 */
	public String m_Text;
	public String m_Text2;
	/**
	 * Static reference to the most recently created instance. GetPassCode, the click listeners and
	 * onResume use it as their Context, so it is only usable after onCreate has run.
	 */
	public static BackgroundChanger c;

	CheckBox active, activePassCode;
	Button ChangePassCode;
	/**
	 * Static so that onResume and the enable listener can both switch its image between the
	 * checked and unchecked drawables.
	 */
	public static ImageView EnableBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c = this;
		setContentView(R.layout.content_scroll);
		AdmobManager.inicial(this);

		
		final RelativeLayout adHolder = findViewById(R.id.adHolder);
		 ImageView adim=findViewById(R.id.def_ads);
		// When online, the native ad is added to adHolder and the fallback image is hidden. When
		// offline, only the fallback image is shown.
		if (InternetUtils.isConnectingToInternet(this)) {
			NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(this);
			mNativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 150));
			mNativeExpressAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

// Create a new ad request.
			final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();


// Add the NativeExpressAdView to the view hierarchy and start loading the ad.
			adHolder.addView(mNativeExpressAdView);
			mNativeExpressAdView.loadAd(adRequestBuilder.build());
			adim.setVisibility(View.GONE);
		}else {
			adim.setVisibility(View.VISIBLE);
		}
		// The lock-screen service is started again on every creation of this screen, whatever the
		// "active" state.
		startService(new Intent(BackgroundChanger.this, LockscreenService.class));

		

		ImageView imgPassword = findViewById(R.id.Img_password);

		// With a stored pattern of fewer than 3 characters, the password image is disabled, so
		// editing is only offered once a pattern exists.
		String passc=PatternLayer.loadPassword(c);
		if(passc.length() <3)
			imgPassword.setEnabled(false);

		imgPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each ad-counting tap bumps the shared ADMOB_INDEX. When it reaches a multiple of
				// 3 it is reset to 0 and an interstitial is shown. For example, 2 becomes 3, the
				// ad shows, and the counter restarts at 0. Here the interstitial is requested
				// before the pattern screen opens.
				LockScreenConst.ADMOB_INDEX++;
				if (LockScreenConst.ADMOB_INDEX % 3 == 0) {
                    LockScreenConst.ADMOB_INDEX=0;
                    ShowInterstitial();
                }
				OpenPasswordChanger(false);

			}
		});

		findViewById(R.id.Img_MoreApp).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				OpenMoreApps();

			}

		});

		findViewById(R.id.Img_style).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenIconChanger();
				LockScreenConst.ADMOB_INDEX++;
				if (LockScreenConst.ADMOB_INDEX % 3 == 0) {
                    LockScreenConst.ADMOB_INDEX=0;
                    ShowInterstitial();
                }

			}
		});

		findViewById(R.id.Img_morewallpaper).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LockScreenConst.ADMOB_INDEX++;
				// Here the wallpaper screen is opened before the counter check, unlike the
				// password handler.
				OpenWallpaperCHangerFromApp(false);
				if (LockScreenConst.ADMOB_INDEX % 3 == 0) {
					LockScreenConst.ADMOB_INDEX=0;
					ShowInterstitial();
				}
			}
		});

		findViewById(R.id.Img_wallpaper).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


					OpenWallpaperCHangerFromApp(true);
					LockScreenConst.ADMOB_INDEX++;
					if (LockScreenConst.ADMOB_INDEX % 3 == 0) {
                        LockScreenConst.ADMOB_INDEX=0;
                        ShowInterstitial();
                    }

			}
		});
		findViewById(R.id.Img_Gallery).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ChooseFromGallery();

				LockScreenConst.ADMOB_INDEX++;
				if (LockScreenConst.ADMOB_INDEX % 3 == 0) {
                    LockScreenConst.ADMOB_INDEX=0;
                    ShowInterstitial();
                }

			}
		});
		EnableBtn=findViewById(R.id.enable_lock_btn);

		// Only the stored value 10 counts as enabled. Any other value, including a missing
		// preference, shows the unchecked image.
		if(UserDataAdapter.LoadPref("active", this) ==10) {
			EnableBtn.setImageResource(R.drawable.chek);
		}
		else
		{
			EnableBtn.setImageResource(R.drawable.unchek);
		}

		EnableBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between 10 and 5. When enabling with a pattern shorter than 4
				// characters, the pattern screen opens in first-time mode, but 10 is still saved
				// at once. If the user comes back without saving a long enough pattern, onResume
				// resets the value to 5.
				if(UserDataAdapter.LoadPref("active", c) ==10)
				{
					UserDataAdapter.SavePref("active", 5+"", BackgroundChanger.this);
					EnableBtn.setImageResource(R.drawable.unchek);
				}
				else {
					if(PatternLayer.loadPassword(c).length() <4)
						OpenPasswordChanger(true);
					UserDataAdapter.SavePref("active", 10 + "", BackgroundChanger.this);
					EnableBtn.setImageResource(R.drawable.chek);
				}
			}
		});

		activePassCode = findViewById(R.id.activePassCode);
		ChangePassCode = findViewById(R.id.ChangePassCode);
		// The box starts checked only when GetPassCode is non-empty, that is, when the stored code
		// has at least 4 characters. The change button is enabled only while the box is checked.
		activePassCode.setChecked(GetPassCode().length() > 0);
		ChangePassCode.setEnabled(activePassCode.isChecked());
		activePassCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// By the time this runs, the click has already toggled the box. Checked therefore
				// means the user is turning the passcode on, and unchecked means the user must
				// prove the code before it is cleared.
				if (activePassCode.isChecked())
					EnterFirstCode();
				else
					DiableCode();
			}
		});
		ChangePassCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EnterOldCodeToChange();
			}
		});
	}


	@Override
	public void onBackPressed(){

		// Both buttons finish the activity. The second also opens the store listing, trying the
		// market scheme first and falling back to a browser URL when no app can handle it.
		AlertDialog ad = new AlertDialog.Builder(BackgroundChanger.this)
				.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();

					}
				})
				.setNegativeButton(R.string.dialog_button_rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
									+ "com.example.lockscreen")));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.example.lockscreen")));

						}

					}

				})
				.setMessage(R.string.exit_msg)
				.create();
		ad.show();
	}
	protected void ShowInterstitial() {
      AdmobManager.showInterstecial1();

	}


	/**
	 * The "wallpaper_from_assets" extra tells BackgroundChangeFromApp which source to list.
	 * Img_wallpaper passes true and Img_morewallpaper passes false.
	 */
	protected void OpenWallpaperCHangerFromApp(boolean Isfromassets) {
		Intent i= new Intent(BackgroundChanger.this, BackgroundChangeFromApp.class);
		i.putExtra("wallpaper_from_assets",Isfromassets);
		startActivity(i);

	}
	protected void OpenIconChanger() {
		Intent i= new Intent(BackgroundChanger.this, ChangeIconActivity.class);
		startActivity(i);

	}

	
	/**
	 * Uses the market scheme, with the web URL as the fallback when no store app handles the
	 * intent.
	 */
	protected void OpenMoreApps() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));

		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Studio")));

		
		}
		}

	/**
	 * Sets the static OnTopService.appState and PatternLayer.passwodStep, then starts
	 * PatternConfigurationActivity, so they are in place when that screen opens. First-time mode
	 * goes straight to entering a new pattern. Otherwise the old one is asked for first.
	 */
	protected void OpenPasswordChanger(boolean istheFirstTimeOpeneing) {
		
		if(istheFirstTimeOpeneing)
		{OnTopService.appState= AppState.EntringTheFirstPassword;
		PatternLayer.passwodStep=PasswordEtap.EntringNewPassCode;}
		else
		{OnTopService.appState= AppState.EditingThePassword;
		PatternLayer.passwodStep=PasswordEtap.EntringOldPassCode;}
		
		Intent i= new Intent(BackgroundChanger.this, PatternConfigurationActivity.class);
		startActivity(i);
	
	}

	public void ChooseFromGallery()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 123 is the value onActivityResult matches to recognise this pick.
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), 123);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled pick is ignored.
		if(requestCode==123 && resultCode==RESULT_OK){
			
			if(null != data) { // checking empty selection
				try {
					// Opening and closing the stream checks that the chosen URI can actually be
					// read. An IOException shows a toast instead of attempting to decode.
					getContentResolver().openInputStream(data.getData()).close();
				    HandleSelectedImage(data.getData());
					} catch (IOException e) {
						Toast.makeText(this, "Couldn't select the image", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
	}
	}

	
	private void HandleSelectedImage(Uri selectedImage) {
		try {
			// Decodes the full-size image through the content resolver. A decoding failure is only
			// logged, and nothing is saved.
			Bitmap backgroundImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
			 SaveImage(backgroundImage);
			 
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	@Override
	protected void onResume() {
		// Runs on every return, including from the pattern screen. A pattern longer than 3
		// characters enables the change_password view. Otherwise an enabled lock is forced back to
		// 5, so the lock cannot stay on without a usable pattern.
		if(PatternLayer.loadPassword(c).length() > 3){findViewById(R.id.change_password).setEnabled(true);}
		else{if(UserDataAdapter.LoadPref("active", c) ==10) {
			UserDataAdapter.SavePref("active", 5+"", BackgroundChanger.this);
			EnableBtn.setImageResource(R.drawable.unchek);
		}
		}
		super.onResume();
	}
	
	/**
	 * Writes the bitmap to the external storage root as Config_2.selectedImageName plus ".jpg" at
	 * JPEG quality 85, replacing any earlier file of that name. IphoneLockLayer.SaveBg is then
	 * called with "100". The two catch blocks show distinct toasts: "Error 1" when the file cannot
	 * be opened, "Error 2" for other I/O failures.
	 */
	public void  SaveImage(Bitmap finalBitmap) {
		String root =  Environment.getExternalStorageDirectory().toString();
		 
		 try {
			    File file = new File(root, Config_2.selectedImageName+".jpg");
			    if (!file.exists()) {
			        file.createNewFile();
			    }
			    OutputStream fOut = new FileOutputStream(file);
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
				fOut.flush();
				fOut.close();
				IphoneLockLayer.SaveBg("100", this);
				Toast.makeText(BackgroundChanger.this, "Image saved", Toast.LENGTH_SHORT).show();
			  
			} catch (FileNotFoundException e) {
				Toast.makeText(BackgroundChanger.this, "There was a problem saving this image, Error 1" + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
		} catch (IOException e) {
				Toast.makeText(BackgroundChanger.this, "There was a problem saving this image,Error 2" + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
		}
	  
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}

	/**
	 * Returns "" for any stored code shorter than 4 characters. The "0" that DiableCode writes
	 * therefore reads as no passcode, as does a missing value.
	 */
	public static String GetPassCode() {
		String code = UserDataAdapter.LoadPrefString("pscd", c);
		if(code.length() <4)
		return "";
		return code;
	}
	
	protected void SavePassCode(String code) {
		UserDataAdapter.SavePref("pscd", code, BackgroundChanger.this);
	
	}
	/**
	 * The input accepts numbers only and is capped at 4 characters by the LengthFilter. A match
	 * clears CodeLayer.passCode and stores "0". A mismatch reopens this same dialog, so the prompt
	 * repeats until a correct entry or Cancel. Cancel restores the checkbox to checked, because
	 * the code is still active.
	 */
	protected void DiableCode() {

		
		builder = new AlertDialog.Builder(this);
		builder.setTitle("To disable the code Enter The PassCode !");

		    final EditText input = new EditText(this);
		    InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(4);
	        input.setFilters(FilterArray);
	        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		    builder.setView(input);



		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	m_Text = GetPassCode();
		        m_Text2 = input.getText().toString();
		        if(m_Text.equals(m_Text2))
		        {
		        	Toast.makeText(BackgroundChanger.this, "The PassCode Disabled", Toast.LENGTH_LONG).show();
		        	m_Text = "";
		        	m_Text2 = "";
		        	CodeLayer.passCode = "";
		        	SavePassCode("0");
			        dialog.cancel();
			        activePassCode.setEnabled(true);
			        activePassCode.setChecked(false);
			        ChangePassCode.setEnabled(false);
		        }
		        else
		        {
		        	dialog.cancel();
		        	Toast.makeText(BackgroundChanger.this, "Wrong PassCode , Try again !", Toast.LENGTH_LONG).show();
		        	DiableCode();
		        }

		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        activePassCode.setEnabled(true);
		        activePassCode.setChecked(true);
		        ChangePassCode.setEnabled(true);
		    }
		});

		builder.show();
	
		
	}
	
	/**
	 * First step of setting a code: the entry must be exactly 4 characters. For example, "12"
	 * shows a toast and reopens this dialog. A valid entry stays in m_Text for ReplyFirstCode to
	 * compare against.
	 */
	public void EnterFirstCode() {
		
		
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter The PassCode (4 Digits)");

		    // Set up the input
		    final EditText input = new EditText(this);
		    InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(4);
	        input.setFilters(FilterArray);
	        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		    builder.setView(input);



		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text = input.getText().toString();
		        if(m_Text.length() != 4)
		        {
		        	Toast.makeText(BackgroundChanger.this, "The PassCode must contains 4 digits", Toast.LENGTH_LONG).show();
		        	dialog.cancel();
		        	EnterFirstCode();
		        }
		        else
		        {
		        	dialog.cancel();
		        	ReplyFirstCode();
		        }

		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        activePassCode.setEnabled(true);
		        activePassCode.setChecked(false);
		        ChangePassCode.setEnabled(false);
		    }
		});

		builder.show();
	
		
	}
	
	/**
	 * On a match, the code is written to "pscd" and CodeLayer.passCode, and the box is checked. On
	 * a mismatch, the flow restarts at EnterFirstCode and the box stays unchecked. Cancel also
	 * leaves it unchecked.
	 */
	public void ReplyFirstCode() {
	
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm The PassCode");

		    // Set up the input
		    final EditText input = new EditText(this);
		    InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(4);
	        input.setFilters(FilterArray);
	        input.setInputType(InputType.TYPE_CLASS_NUMBER);	    
		    builder.setView(input);

		builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text2 = input.getText().toString();
		        if(m_Text.equals(m_Text2))
		        {
		        	dialog.dismiss();
		        	Toast.makeText(BackgroundChanger.this, "The PassCode Saved successfully", Toast.LENGTH_LONG).show();
		        	activePassCode.setEnabled(true);
		        	ChangePassCode.setEnabled(true);
		        	activePassCode.setChecked(true);
		        	UserDataAdapter.SavePref("pscd", m_Text, BackgroundChanger.this);
		        	CodeLayer.passCode=m_Text;
		        }
		        else
		        {
		        	Toast.makeText(BackgroundChanger.this, "The PassCodes are not the same ,  try again", Toast.LENGTH_LONG).show();
		        	dialog.dismiss();
		        	EnterFirstCode();
		        	activePassCode.setEnabled(true);
		        	activePassCode.setChecked(false);
		        	ChangePassCode.setEnabled(false);
		        }
		    }

		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        activePassCode.setEnabled(true);
		        activePassCode.setChecked(false);
		        ChangePassCode.setEnabled(false);
		    }
		});

		builder.show();



	}
	
	public void ChangeCode() {
	}
	
	/**
	 * Compares the entry with the stored code from GetPassCode. A correct entry moves on to
	 * EnterNewCode. A wrong entry shows a toast and asks again. Cancel leaves everything
	 * unchanged.
	 */
	protected void EnterOldCodeToChange() {

		builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter The Old PassCode !");

		    // Set up the input
		    final EditText input = new EditText(this);
		    InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(4);
	        input.setFilters(FilterArray);
	        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		    builder.setView(input);



		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text = GetPassCode();
		        m_Text2 = input.getText().toString();
		        if(m_Text.equals(m_Text2))
		        {
		        	dialog.cancel();
			        EnterNewCode();
		        }
		        else
		        {
		        	dialog.cancel();
		        	Toast.makeText(BackgroundChanger.this, "Wrong PassCode , Try again !", Toast.LENGTH_LONG).show();
		        	EnterOldCodeToChange();
		        }

		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		    }
		});

		builder.show();
	
		
	}
	
	/**
	 * The new code must be exactly 4 characters. It is kept in m_Text for ConfirmNewCode.
	 */
	public void EnterNewCode() {
	
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter New PassCode (4 Digits)");

		    // Set up the input
		    final EditText input = new EditText(this);
		    InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(4);
	        input.setFilters(FilterArray);
	        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		    builder.setView(input);



		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text = input.getText().toString();
		        if(m_Text.length() != 4)
		        {
		        	Toast.makeText(BackgroundChanger.this, "The PassCode must contains 4 digits", Toast.LENGTH_LONG).show();
		        	dialog.cancel();
			        EnterNewCode();
		        }
		        else
		        {
		        	dialog.cancel();
			        ConfirmNewCode();
		        }

		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		    }
		});

		builder.show();
	
		
	}
	/**
	 * On a match, the new code is saved through SavePassCode and copied to CodeLayer.passCode. On
	 * a mismatch, the flow restarts at EnterNewCode, not at the old-code check.
	 */
	public void ConfirmNewCode() {
		
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm The new PassCode");

		    // Set up the input
		    final EditText input = new EditText(this);
		    InputFilter[] FilterArray = new InputFilter[1];
	        FilterArray[0] = new InputFilter.LengthFilter(4);
	        input.setFilters(FilterArray);
	        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		    builder.setView(input);
		   

		builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text2 = input.getText().toString();
		        if(m_Text.equals(m_Text2))
		        {
		        	dialog.dismiss();
		        	Toast.makeText(BackgroundChanger.this, "The PassCode Changed successfully", Toast.LENGTH_LONG).show();
		        	SavePassCode(m_Text);
		        	CodeLayer.passCode=m_Text;
		        }
		        else
		        {
		        	Toast.makeText(BackgroundChanger.this, "The PassCodes are not the same ,  Enter the new PassCode Again", Toast.LENGTH_LONG).show();
		        	dialog.dismiss();
		        	EnterNewCode();
		        }

		    }

		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		    }
		});

		builder.show();





	
		
	}
	
	
}
