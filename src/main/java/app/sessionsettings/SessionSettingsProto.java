package app.sessionsettings;

import androidx.datastore.preferences.protobuf.I0_2;
import androidx.datastore.preferences.protobuf.K0_2;
import androidx.datastore.preferences.protobuf.M0_2;
import androidx.datastore.preferences.protobuf.V_2;

/**
 * Holds the descriptor built from string keys, message values and a default value.
 */
public abstract class SessionSettingsProto {
    public static final V_2 settingsDescriptor;
    
    static {
        I0_2 keyType = M0_2.STRING;
        K0_2 valueType = M0_2.MESSAGE;
        
        SettingsValue defaultValue;
        defaultValue = SettingsValue.defaultInstance();
        
        settingsDescriptor = new V_2(keyType, valueType, defaultValue);
    }
    
    
}
