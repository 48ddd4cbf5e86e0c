// Stand-in for Firebase's instance id result (the Firebase cloud services can't be reached from here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
