// Stand-in for the L3VPN notify action of the gnd package for the Cisco ASR9K on IOS XR 6.3.2 (026_xr632
// looks it up): after a sync without a registered path it tells the L3VPN services of the transaction's
// changes. Here it names the feature and the transaction, logs that and records it under the transaction
// (system property postsync.<transaction id>).
def excute(msg) {
    def outcome = "${getClass().simpleName} ${msg.feature}: changes of transaction ${msg.transId}"
    org.slf4j.LoggerFactory.getLogger(getClass()).info(outcome)
    System.setProperty("postsync." + msg.transId, outcome)
}
