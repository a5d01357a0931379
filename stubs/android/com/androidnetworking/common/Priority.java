// Stand-in for Fast Android Networking's Priority (com.androidnetworking.common), which no registry serves: accepted, not used for ordering.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
