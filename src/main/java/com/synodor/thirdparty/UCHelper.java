/*
 * Drives the UC game SDK for Lua: init, login, floating button, logout, exit and payment.
 * setCocos2dxActivityIntance must run first, since most calls use the stored activity. ucSdkInit
 * and ucSdkPay parse a JSON request whose "callback" replaces the single shared Lua handler. SDK
 * work is posted to the UI thread, and results go back to that handler as string lists on the GL
 * thread through callToLua. A successful init starts login, a successful login creates and shows
 * the float button, and some status codes loop back into init or login.
 */
package com.synodor.thirdparty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.synodor.util.GlobalConfig;
import com.synodor.util.LuaJavaBridge;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UCHelper {
	
	// Ids issued by the UC open platform
	private static final int UC_CP_ID = 0;
	private static final int UC_GAME_ID = 0;
	private static final int UC_SERVER_ID = 0;
	
	private static Cocos2dxActivity cocos2dxActivityIntance = null;
	/**
	 * Lua function id that receives every result. Init and pay each overwrite it, so a login or
	 * pay result goes to whichever request set it last.
	 */
	private static int m_callbackloginHandler = 0;
	/**
	 * Kept so a later status -10, or the return from the network settings, can re-run init with
	 * the same input.
	 */
	public static String m_jsonStr = null;
	
	public static void setCocos2dxActivityIntance(
			Cocos2dxActivity cocos2dxActivityIntanceIn) {
		cocos2dxActivityIntance = cocos2dxActivityIntanceIn;
	}
	
	/**
	 * The handler is read when the Runnable runs on the GL thread, not when it is posted, so an
	 * overwrite in between changes the target.
	 */
	private static void callToLua(final List<String> args) {
        cocos2dxActivityIntance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	LuaJavaBridge.callLuaFunctionWithStringArgs(m_callbackloginHandler, args);
            }
        });
    }
	
    /**
     * Only a connected active network counts; a missing active network or any other state, such as
     * connecting, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        if (networkinfo == null || networkinfo.getState() != NetworkInfo.State.CONNECTED) {
            return false;
        }
        return true;
    }
    
    // 外部网络检测
    public static boolean checkNetwork() {
        // Returns at once. When offline it also shows a dialog: its settings button opens system
        // settings with request code 0, which the activity's onActivityResult answers by
        // re-running init, and its other button ends the process.
        if (!isNetworkAvailable(cocos2dxActivityIntance)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(cocos2dxActivityIntance);
            builder.setMessage("网络未连接,请设置网络");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    cocos2dxActivityIntance.startActivityForResult(intent, 0);
                }
            });
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    System.exit(0);
                }
            });
            builder.show();
            return false;
        } else {
            return true;
        }
    }
	
    /**
     * Stores the input for later re-runs, does all its work on the UI thread and returns 0; a JSON
     * error there is only printed. Example: {"callback":7} sets handler 7, shows a progress dialog
     * and, when a network is present, registers the logout listener and starts SDK init.
     */
    public static int ucSdkInit(final String jsonStr) {
        m_jsonStr = jsonStr;
        cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				JSONTokener jsonTokener = new JSONTokener(jsonStr);
				try {
					JSONObject jsonObject;			
					jsonObject = (JSONObject) jsonTokener.nextValue();
					m_callbackloginHandler  = jsonObject.getInt("callback");		
					final ProgressDialog dialog = ProgressDialog.show(cocos2dxActivityIntance, "",
                        "正在初始化", true);
			        // The dialog cannot be cancelled. The init callback dismisses it, or the check below
			        // when there is no network.
			        dialog.setCancelable(false);
			        // When offline, checkNetwork has already shown its own dialog, so the else
			        // branch only dismisses the progress dialog.
			        if (checkNetwork()) {
			            // 设置登出后回调函数
			            try {
			                // Logout notices: -10 re-runs init with the same input, -11 starts
			                // login again, and 0 removes the float button and then logs in again.
			                UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
			                    @Override
			                    public void callback(int statuscode, String data) {
			                        Log.e("UCGameSDK", "游戏接收到用户退出通知。" + data + statuscode);
			                        if (-10 == statuscode) {
			                            ucSdkInit(jsonStr);
			                        }
			                        if (-11 == statuscode) {
			                            ucSdkLogin();
			                        }
			                        if (0 == statuscode) {
			                            ucSdkDestoryFloatButton();
			                            ucSdkLogin();
			                        }
			                    }
			                });
			            } catch (UCCallbackListenerNullException exception) {
			            }
			            try {
			                GameParamInfo gpi = new GameParamInfo();
			                gpi.setCpId(UC_CP_ID);
			                gpi.setGameId(UC_GAME_ID);
			                gpi.setServerId(UC_SERVER_ID);
			                gpi.setFeatureSwitch(new FeatureSwitch(
			                        true,
			                        false));
			                UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT); // 设置游戏竖屏启动
			                UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			                // The log level is ERROR and debug mode follows GlobalConfig.bDebug.
			                // Only status 0 moves on to login; any other code just closes the
			                // dialog and logs.
			                UCGameSDK.defaultSDK().initSDK(cocos2dxActivityIntance, UCLogLevel.ERROR, GlobalConfig.bDebug, gpi, new UCCallbackListener<String>() {
			                    @Override
			                    public void callback(int statuscode, String data) {
			                    	dialog.dismiss();
			                        Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + data + ","
			                                + "code:" + statuscode + ",debug:" + GlobalConfig.bDebug);
			                        switch (statuscode) {
			                            case 0: //初始化成功
											            ucSdkLogin();
			                            break;
			                            default:
			                            break;
			                        }
			                    }
			                });
			            } catch (UCCallbackListenerNullException exception) {
			                exception.printStackTrace();
			            } catch (Exception exception) {
			                exception.printStackTrace();
			            }
			        } else {
			            dialog.dismiss();
			        }
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        });
        return 0;
    }
    
    /**
     * Shows the SDK login UI on the UI thread. Every result sends a list to Lua, so an unhandled
     * code sends an empty list. Status -10 first re-runs init with the stored input and then also
     * sends an empty list.
     */
    private static void ucSdkLogin() {
        cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UCCallbackListener<String> loginListener;
                try {
                    loginListener = new UCCallbackListener<String>() {
                        public void callback(int statuscode, String data) {
                            Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + statuscode
                                    + ",msg=" + data);
                            List<String> args = new ArrayList<String>();
                            // On success the float button is created and shown, and Lua gets
                            // ["login_success", sid].
                            if(statuscode == 0) {
                            	ucSdkCreateFloatButton();
                            	ucSdkShowFloatButton();
                                String username = UCGameSDK.defaultSDK().getSid();
                                args.add("login_success");
                                args.add(username);
                            }
                            if(statuscode == -10) {
                            	ucSdkInit(m_jsonStr);
                            }
                            // Among negative codes, only -600 adds a value: ["login_exit"].
                            if (statuscode < 0) {
                            	if(statuscode == -600) {
                            		args.add("login_exit");
                            	}
                            } 
                            callToLua(args);
                        }
                    };
                    UCGameSDK.defaultSDK().login(cocos2dxActivityIntance,loginListener);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }
	
    /**
     * Creation errors are only printed, and the button callback only logs.
     */
    private static void ucSdkCreateFloatButton() {
        cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().createFloatButton(cocos2dxActivityIntance,
                            new UCCallbackListener<String>() {

                                @Override
                                public void callback(int statuscode, String data) {
                                    Log.d("SelectServerActivity`floatButton Callback",
                                            "statusCode == " + statuscode + "  data == " + data);
                                }
                            });
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                } catch (UCFloatButtonCreateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void ucSdkShowFloatButton() {
        cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().showFloatButton(cocos2dxActivityIntance, 100d, 50d, true);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Also called from the activity's onDestroy, and on logout status 0 before a new login creates
     * the button again.
     */
    public static void ucSdkDestoryFloatButton() {
        cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UCGameSDK.defaultSDK().destoryFloatButton(cocos2dxActivityIntance);
            }
        });
    }
    
    /**
     * A null-listener exception from logout is swallowed without output.
     */
    public static void ucSdkLogout() {
        try {
            UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {
        }
    }
    
    /**
     * Called by the back-key exit dialog just before the process is killed.
     */
    public static void ucSdkExit() {
    	UCGameSDK.defaultSDK().exitSDK();
    }
    
    /**
     * Example: {"callback":3,"amount":6,"customInfo":"x"} makes 3 the handler and starts an SDK
     * payment of 6 with the fixed server id. A JSON error is only printed, and 0 is always
     * returned.
     */
    public static int ucSdkPay(final String jsonStr) {
        cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
				JSONTokener jsonTokener = new JSONTokener(jsonStr);
				try {
					JSONObject jsonObject;			
					jsonObject = (JSONObject) jsonTokener.nextValue();
					m_callbackloginHandler  = jsonObject.getInt("callback");

					int amount = jsonObject.getInt("amount");
					String customInfo = jsonObject.getString("customInfo");

					PaymentInfo gameData = new PaymentInfo();
	                gameData.setCustomInfo(customInfo);
	                gameData.setServerId(UC_SERVER_ID);
	                gameData.setAmount(amount);
	                try {
	                    UCGameSDK.defaultSDK().pay(cocos2dxActivityIntance, gameData,
	                            new UCCallbackListener<OrderInfo>() {
	                                public void callback(int statuscode, OrderInfo data) {
	                                    List<String> args = new ArrayList<String>();
	                                    // What goes to Lua: -10 sends ["buy_notlogin"]; 0 with
	                                    // order data sends ["buy_success", order id, pay way name,
	                                    // amount, pay way id]; -500 sends ["buy_cancel"]. Any
	                                    // other code, or 0 without data, sends an empty list.
	                                    if(statuscode == -10) {
	                                    	args.add("buy_notlogin");
	                                    } else if (statuscode == 0) {
	                                        if (data != null) {
	                                            String orderId = data.getOrderId(); //获取UC订单号
	                                            // The float amount is sent as its String.valueOf
	                                            // text, so an amount of 6 arrives as "6.0".
	                                            float orderAmount = data.getOrderAmount(); //获取订单金额
	                                            int payWayId = data.getPayWay(); //获取支付方式ID
	                                            String payWayName = data.getPayWayName(); //获取支付方式名称
	                                            args.add("buy_success");
	                                            args.add(orderId);
	                                            args.add(payWayName);
	                                            args.add(String.valueOf(orderAmount));
	                                            args.add(String.valueOf(payWayId));
	                                        }
	                                    } else if (statuscode == -500) {
	                                    	args.add("buy_cancel");
	                                    }
	                                    callToLua(args);
	                                }
	                            });
	                } catch (UCCallbackListenerNullException exception) {
	                }
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        });
        return 0;
    }
}
