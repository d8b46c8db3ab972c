/*
 * Base class for a hardware component service exposed over Binder. The core service calls the
 * final IHWService entry points. Each one clears the caller's Binder identity, checks the enabled
 * flag from the ServiceConfig given at mount, forwards to the matching abstract on* hook, and
 * routes any exception to BinderExceptionHandler. mount is expected first: it stores the config
 * and caches the command list that onMount returns, and later calls read that config through
 * isEnable. Before mount the config is null, which counts as enabled. Optional IHWService methods
 * return fixed defaults, which subclasses may override.
 */
package com.qualefen.coreservice.client.hardware;

import android.os.Binder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IHWService;
import com.qualefen.coreservice.IInspectCallBack;
import com.qualefen.coreservice.bean.Command;
import com.qualefen.coreservice.client.exception.BinderExceptionHandler;
import com.qualefen.coreservice.config.ServiceConfig;

import java.util.List;

public abstract class HWService extends IHWService.Stub {

    private final String TAG = getClass().getSimpleName();

    /**
     * Volatile so that a mount finished on one Binder thread is seen by the others. It is set only
     * after onMount returns without throwing, so a failed mount runs onMount again on the next
     * call.
     */
    private volatile boolean isMounted = false;

    /**
     * Command list from onMount. It stays null if the first mount fails, and mount then returns
     * null to the core service.
     */
    private List<Command> commands;
    private ServiceConfig config;

    public abstract List<Command> onMount(String deviceId, ServiceConfig config);

    public abstract void onInspectStart(IInspectCallBack callBack);

    public abstract void onReset();

    public abstract boolean onUpgrade(String filePath, String fileMd5);

    public abstract String onSyncCommand(String commandId, String param, String paramExtra);

    public abstract void onAsyncCommand(String commandId, String param, String paramExtra);

    @Override
    public abstract String getBoardName() throws RemoteException;

    @Override
    public abstract String getVersion(String subType) throws RemoteException;

    @Override
    public abstract boolean isNeedUpgrade(String subType, String version) throws RemoteException;

    @Override
    public final List<Command> mount(String deviceId, ServiceConfig config) throws RemoteException {
        // A repeat mount returns the cached list without calling onMount again, even if a
        // different deviceId or config is passed.
        if (isMounted) {
            return commands;
        }
        // Clearing the identity makes work done inside onMount run as this process instead of the
        // remote caller. The finally block restores the identity on every path, including
        // exceptions.
        long identity = Binder.clearCallingIdentity();
        try {
            // The config is stored before onMount runs, so isEnable already uses it even if
            // onMount then throws.
            this.config = config;
            commands = onMount(deviceId, config);
            isMounted = true;
        } catch (Exception e) {
            BinderExceptionHandler.handle(e);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
        return commands;
    }

    @Override
    public final void startInspect(IInspectCallBack callBack) throws RemoteException {
        long identity = Binder.clearCallingIdentity();
        try {
            if (isEnable()) {
                onInspectStart(callBack);
            } else {
                Log.d(TAG, "Service is disabled : start inspect");
            }
        } catch (Exception e) {
            BinderExceptionHandler.handle(e);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    @Override
    public final void reset() throws RemoteException {
        long identity = Binder.clearCallingIdentity();
        try {
            if (isEnable()) {
                onReset();
            } else {
                Log.d(TAG, "Service is disabled : reset");
            }
        } catch (Exception e) {
            BinderExceptionHandler.handle(e);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    @Override
    public final void startUpgrade(String filePath, String fileMd5) throws RemoteException {
        long identity = Binder.clearCallingIdentity();
        try {
            // Unlike the other entry points, upgrade skips the isEnable check, and the boolean
            // that onUpgrade returns is discarded.
            onUpgrade(filePath, fileMd5);
        } catch (Exception e) {
            BinderExceptionHandler.handle(e);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    @Override
    public int getHWStatus() throws RemoteException {
        return 2;
    }

    @Override
    public void setLanguage(String language) {

    }

    @Override
    public void switchAppControl(String pkgName, String taskClassName) {

    }

    @Override
    public boolean startStatusSocket(String socketId, int socketPort) throws RemoteException {
        return false;
    }

    @Override
    public boolean closeStatusSocket(String socketId, int socketPort) throws RemoteException {
        return false;
    }

    @Override
    public final String exeSyncCommand(String commandId, String param, String paramExtra) throws RemoteException {
        long identity = Binder.clearCallingIdentity();
        try {
            if (isEnable()) {
                Log.d(TAG, "Exe sync command : " + commandId + "  " + param);
                return onSyncCommand(commandId, param, paramExtra);
            } else {
                Log.d(TAG, "Service is disabled : " + commandId + "  " + param);
                return null;
            }
        } catch (Exception e) {
            BinderExceptionHandler.handle(e);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
        // Reached only after an exception was handled, so a failing command also gives null to the
        // remote caller, the same as a disabled service.
        return null;
    }

    @Override
    public final void exeAsyncCommand(String commandId, String param, String paramExtra) throws RemoteException {
        long identity = Binder.clearCallingIdentity();
        try {
            if (isEnable()) {
                // A null or empty commandId is logged and dropped without reaching onAsyncCommand.
                if (!TextUtils.isEmpty(commandId)) {
                    Log.d(TAG, "Exe async command : " + commandId + "  " + param);
                    onAsyncCommand(commandId, param, paramExtra);
                } else {
                    Log.d(TAG, "Invalid  command type");
                }
            } else {
                Log.d(TAG, "Service is disabled : " + commandId + "  " + param);
            }
        } catch (Exception e) {
            BinderExceptionHandler.handle(e);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    private boolean isEnable() {
        // A null config, as before mount, is treated as enabled, so commands and inspection still
        // reach the hooks in that state.
        return config == null || config.isEnable();
    }
}
