// Test data: stands for the package's L3VPN sync action; notes which synced path it handled.
def excute(msg) {
    System.setProperty("postsync." + msg.transId, "L3vpnSyncAction " + msg.regPath)
}
