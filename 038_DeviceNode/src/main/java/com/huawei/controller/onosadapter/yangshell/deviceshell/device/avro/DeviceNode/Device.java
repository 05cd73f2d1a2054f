package com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode;

@org.apache.avro.specific.AvroGenerated
public class Device extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order in this schema fixes the index of every field: neId is 0 and old_value is 31. The
   * get, put, fieldSetFlags and fields() lookups below all rely on that order, so reordering or
   * inserting a field here means renumbering every indexed case in this file.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"Device\",\"namespace\":\"com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode\",\"fields\":[{\"name\":\"neId\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"name\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"hardWare\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"softWare\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"manageIp\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"type\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"manufacturer\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"status\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"manageMac\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"deviceModel\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"manageVpn\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"esn\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"family\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"patch_version\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"gis_latitude\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"gis_longitude\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"location\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"description\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"register_time\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"startup_time\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"online_time\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"lastest_online_time\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"offline_time\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"is_thirdparty\",\"type\":[\"null\",\"boolean\"],\"default\":null},{\"name\":\"is_deleting\",\"type\":[\"null\",\"boolean\"],\"default\":null},{\"name\":\"lsr_id\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"router_vtep\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"source_vtep\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"source_address\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"layer\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"operType\",\"type\":[\"null\",\"string\"],\"default\":null},{\"name\":\"old_value\",\"type\":[\"null\",\"Device\"],\"default\":null}]}");
  /**
   * Returns the same parsed instance that getSchema returns, so static and per-instance callers
   * share one schema object.
   */
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * When these fields are filled by a decoder, the CharSequence values are typically
   * org.apache.avro.util.Utf8 rather than String, because the schema does not ask for Java
   * strings. In that case String.equals against them is false, so compare with toString().
   */
  @Deprecated public java.lang.CharSequence neId;
  @Deprecated public java.lang.CharSequence name;
  @Deprecated public java.lang.CharSequence hardWare;
  @Deprecated public java.lang.CharSequence softWare;
  @Deprecated public java.lang.CharSequence manageIp;
  @Deprecated public java.lang.CharSequence type;
  @Deprecated public java.lang.CharSequence manufacturer;
  @Deprecated public java.lang.CharSequence status;
  @Deprecated public java.lang.CharSequence manageMac;
  @Deprecated public java.lang.CharSequence deviceModel;
  @Deprecated public java.lang.CharSequence manageVpn;
  @Deprecated public java.lang.CharSequence esn;
  @Deprecated public java.lang.CharSequence family;
  @Deprecated public java.lang.CharSequence patch_version;
  @Deprecated public java.lang.CharSequence gis_latitude;
  @Deprecated public java.lang.CharSequence gis_longitude;
  @Deprecated public java.lang.CharSequence location;
  @Deprecated public java.lang.CharSequence description;
  @Deprecated public java.lang.CharSequence register_time;
  @Deprecated public java.lang.CharSequence startup_time;
  @Deprecated public java.lang.CharSequence online_time;
  @Deprecated public java.lang.CharSequence lastest_online_time;
  @Deprecated public java.lang.CharSequence offline_time;
  /**
   * The two Boolean fields are nullable, so they have three states: true, false and null. Unboxing
   * a null value into a boolean throws NullPointerException.
   */
  @Deprecated public java.lang.Boolean is_thirdparty;
  @Deprecated public java.lang.Boolean is_deleting;
  @Deprecated public java.lang.CharSequence lsr_id;
  @Deprecated public java.lang.CharSequence router_vtep;
  @Deprecated public java.lang.CharSequence source_vtep;
  @Deprecated public java.lang.CharSequence source_address;
  @Deprecated public java.lang.CharSequence layer;
  @Deprecated public java.lang.CharSequence operType;
  /**
   * This holds the previous state of the same record, and that record may hold its own old_value
   * in turn. Serialising, deep-copying or comparing walks the whole chain.
   */
  @Deprecated public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device old_value;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public Device() {}

  /**
   * All-args constructor.
   * @param neId The new value for neId
   * @param name The new value for name
   * @param hardWare The new value for hardWare
   * @param softWare The new value for softWare
   * @param manageIp The new value for manageIp
   * @param type The new value for type
   * @param manufacturer The new value for manufacturer
   * @param status The new value for status
   * @param manageMac The new value for manageMac
   * @param deviceModel The new value for deviceModel
   * @param manageVpn The new value for manageVpn
   * @param esn The new value for esn
   * @param family The new value for family
   * @param patch_version The new value for patch_version
   * @param gis_latitude The new value for gis_latitude
   * @param gis_longitude The new value for gis_longitude
   * @param location The new value for location
   * @param description The new value for description
   * @param register_time The new value for register_time
   * @param startup_time The new value for startup_time
   * @param online_time The new value for online_time
   * @param lastest_online_time The new value for lastest_online_time
   * @param offline_time The new value for offline_time
   * @param is_thirdparty The new value for is_thirdparty
   * @param is_deleting The new value for is_deleting
   * @param lsr_id The new value for lsr_id
   * @param router_vtep The new value for router_vtep
   * @param source_vtep The new value for source_vtep
   * @param source_address The new value for source_address
   * @param layer The new value for layer
   * @param operType The new value for operType
   * @param old_value The new value for old_value
   */
  public Device(java.lang.CharSequence neId, java.lang.CharSequence name, java.lang.CharSequence hardWare, java.lang.CharSequence softWare, java.lang.CharSequence manageIp, java.lang.CharSequence type, java.lang.CharSequence manufacturer, java.lang.CharSequence status, java.lang.CharSequence manageMac, java.lang.CharSequence deviceModel, java.lang.CharSequence manageVpn, java.lang.CharSequence esn, java.lang.CharSequence family, java.lang.CharSequence patch_version, java.lang.CharSequence gis_latitude, java.lang.CharSequence gis_longitude, java.lang.CharSequence location, java.lang.CharSequence description, java.lang.CharSequence register_time, java.lang.CharSequence startup_time, java.lang.CharSequence online_time, java.lang.CharSequence lastest_online_time, java.lang.CharSequence offline_time, java.lang.Boolean is_thirdparty, java.lang.Boolean is_deleting, java.lang.CharSequence lsr_id, java.lang.CharSequence router_vtep, java.lang.CharSequence source_vtep, java.lang.CharSequence source_address, java.lang.CharSequence layer, java.lang.CharSequence operType, com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device old_value) {
    // Stores each reference as given, without copying or validating it, so the caller and the
    // record share any mutable CharSequence or nested Device.
    this.neId = neId;
    this.name = name;
    this.hardWare = hardWare;
    this.softWare = softWare;
    this.manageIp = manageIp;
    this.type = type;
    this.manufacturer = manufacturer;
    this.status = status;
    this.manageMac = manageMac;
    this.deviceModel = deviceModel;
    this.manageVpn = manageVpn;
    this.esn = esn;
    this.family = family;
    this.patch_version = patch_version;
    this.gis_latitude = gis_latitude;
    this.gis_longitude = gis_longitude;
    this.location = location;
    this.description = description;
    this.register_time = register_time;
    this.startup_time = startup_time;
    this.online_time = online_time;
    this.lastest_online_time = lastest_online_time;
    this.offline_time = offline_time;
    this.is_thirdparty = is_thirdparty;
    this.is_deleting = is_deleting;
    this.lsr_id = lsr_id;
    this.router_vtep = router_vtep;
    this.source_vtep = source_vtep;
    this.source_address = source_address;
    this.layer = layer;
    this.operType = operType;
    this.old_value = old_value;
  }

  /**
   * Readers and writers find fields through this schema, so it must stay in step with the index
   * cases in get and put.
   */
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // The case numbers are schema field positions, not declaration order in Java. They must match
    // the field order in SCHEMA$ one for one.
    switch (field$) {
    case 0: return neId;
    case 1: return name;
    case 2: return hardWare;
    case 3: return softWare;
    case 4: return manageIp;
    case 5: return type;
    case 6: return manufacturer;
    case 7: return status;
    case 8: return manageMac;
    case 9: return deviceModel;
    case 10: return manageVpn;
    case 11: return esn;
    case 12: return family;
    case 13: return patch_version;
    case 14: return gis_latitude;
    case 15: return gis_longitude;
    case 16: return location;
    case 17: return description;
    case 18: return register_time;
    case 19: return startup_time;
    case 20: return online_time;
    case 21: return lastest_online_time;
    case 22: return offline_time;
    case 23: return is_thirdparty;
    case 24: return is_deleting;
    case 25: return lsr_id;
    case 26: return router_vtep;
    case 27: return source_vtep;
    case 28: return source_address;
    case 29: return layer;
    case 30: return operType;
    case 31: return old_value;
    // Any index outside 0 to 31 is rejected here rather than silently ignored.
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  public void put(int field$, java.lang.Object value$) {
    // Same index mapping as get. A value of the wrong Java type fails the cast with
    // ClassCastException, and the field keeps its old value.
    switch (field$) {
    // A null value is accepted for every case, because every schema field allows null.
    case 0: neId = (java.lang.CharSequence)value$; break;
    case 1: name = (java.lang.CharSequence)value$; break;
    case 2: hardWare = (java.lang.CharSequence)value$; break;
    case 3: softWare = (java.lang.CharSequence)value$; break;
    case 4: manageIp = (java.lang.CharSequence)value$; break;
    case 5: type = (java.lang.CharSequence)value$; break;
    case 6: manufacturer = (java.lang.CharSequence)value$; break;
    case 7: status = (java.lang.CharSequence)value$; break;
    case 8: manageMac = (java.lang.CharSequence)value$; break;
    case 9: deviceModel = (java.lang.CharSequence)value$; break;
    case 10: manageVpn = (java.lang.CharSequence)value$; break;
    case 11: esn = (java.lang.CharSequence)value$; break;
    case 12: family = (java.lang.CharSequence)value$; break;
    case 13: patch_version = (java.lang.CharSequence)value$; break;
    case 14: gis_latitude = (java.lang.CharSequence)value$; break;
    case 15: gis_longitude = (java.lang.CharSequence)value$; break;
    case 16: location = (java.lang.CharSequence)value$; break;
    case 17: description = (java.lang.CharSequence)value$; break;
    case 18: register_time = (java.lang.CharSequence)value$; break;
    case 19: startup_time = (java.lang.CharSequence)value$; break;
    case 20: online_time = (java.lang.CharSequence)value$; break;
    case 21: lastest_online_time = (java.lang.CharSequence)value$; break;
    case 22: offline_time = (java.lang.CharSequence)value$; break;
    // Only a java.lang.Boolean, or null, is accepted for the flag fields.
    case 23: is_thirdparty = (java.lang.Boolean)value$; break;
    case 24: is_deleting = (java.lang.Boolean)value$; break;
    case 25: lsr_id = (java.lang.CharSequence)value$; break;
    case 26: router_vtep = (java.lang.CharSequence)value$; break;
    case 27: source_vtep = (java.lang.CharSequence)value$; break;
    case 28: source_address = (java.lang.CharSequence)value$; break;
    case 29: layer = (java.lang.CharSequence)value$; break;
    case 30: operType = (java.lang.CharSequence)value$; break;
    // The nested record must be this class, or null, or the cast fails.
    case 31: old_value = (com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'neId' field.
   * @return The value of the 'neId' field.
   */
  public java.lang.CharSequence getNeId() {
    // Returns the stored reference itself, so changing a mutable value changes this record.
    return neId;
  }

  /**
   * Sets the value of the 'neId' field.
   * @param value the value to set.
   */
  public void setNeId(java.lang.CharSequence value) {
    // No check against the schema happens here, unlike the builder setters.
    this.neId = value;
  }

  /**
   * Gets the value of the 'name' field.
   * @return The value of the 'name' field.
   */
  public java.lang.CharSequence getName() {
    return name;
  }

  /**
   * Sets the value of the 'name' field.
   * @param value the value to set.
   */
  public void setName(java.lang.CharSequence value) {
    this.name = value;
  }

  /**
   * Gets the value of the 'hardWare' field.
   * @return The value of the 'hardWare' field.
   */
  public java.lang.CharSequence getHardWare() {
    return hardWare;
  }

  /**
   * Sets the value of the 'hardWare' field.
   * @param value the value to set.
   */
  public void setHardWare(java.lang.CharSequence value) {
    this.hardWare = value;
  }

  /**
   * Gets the value of the 'softWare' field.
   * @return The value of the 'softWare' field.
   */
  public java.lang.CharSequence getSoftWare() {
    return softWare;
  }

  /**
   * Sets the value of the 'softWare' field.
   * @param value the value to set.
   */
  public void setSoftWare(java.lang.CharSequence value) {
    this.softWare = value;
  }

  /**
   * Gets the value of the 'manageIp' field.
   * @return The value of the 'manageIp' field.
   */
  public java.lang.CharSequence getManageIp() {
    return manageIp;
  }

  /**
   * Sets the value of the 'manageIp' field.
   * @param value the value to set.
   */
  public void setManageIp(java.lang.CharSequence value) {
    this.manageIp = value;
  }

  /**
   * Gets the value of the 'type' field.
   * @return The value of the 'type' field.
   */
  public java.lang.CharSequence getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(java.lang.CharSequence value) {
    this.type = value;
  }

  /**
   * Gets the value of the 'manufacturer' field.
   * @return The value of the 'manufacturer' field.
   */
  public java.lang.CharSequence getManufacturer() {
    return manufacturer;
  }

  /**
   * Sets the value of the 'manufacturer' field.
   * @param value the value to set.
   */
  public void setManufacturer(java.lang.CharSequence value) {
    this.manufacturer = value;
  }

  /**
   * Gets the value of the 'status' field.
   * @return The value of the 'status' field.
   */
  public java.lang.CharSequence getStatus() {
    return status;
  }

  /**
   * Sets the value of the 'status' field.
   * @param value the value to set.
   */
  public void setStatus(java.lang.CharSequence value) {
    this.status = value;
  }

  /**
   * Gets the value of the 'manageMac' field.
   * @return The value of the 'manageMac' field.
   */
  public java.lang.CharSequence getManageMac() {
    return manageMac;
  }

  /**
   * Sets the value of the 'manageMac' field.
   * @param value the value to set.
   */
  public void setManageMac(java.lang.CharSequence value) {
    this.manageMac = value;
  }

  /**
   * Gets the value of the 'deviceModel' field.
   * @return The value of the 'deviceModel' field.
   */
  public java.lang.CharSequence getDeviceModel() {
    return deviceModel;
  }

  /**
   * Sets the value of the 'deviceModel' field.
   * @param value the value to set.
   */
  public void setDeviceModel(java.lang.CharSequence value) {
    this.deviceModel = value;
  }

  /**
   * Gets the value of the 'manageVpn' field.
   * @return The value of the 'manageVpn' field.
   */
  public java.lang.CharSequence getManageVpn() {
    return manageVpn;
  }

  /**
   * Sets the value of the 'manageVpn' field.
   * @param value the value to set.
   */
  public void setManageVpn(java.lang.CharSequence value) {
    this.manageVpn = value;
  }

  /**
   * Gets the value of the 'esn' field.
   * @return The value of the 'esn' field.
   */
  public java.lang.CharSequence getEsn() {
    return esn;
  }

  /**
   * Sets the value of the 'esn' field.
   * @param value the value to set.
   */
  public void setEsn(java.lang.CharSequence value) {
    this.esn = value;
  }

  /**
   * Gets the value of the 'family' field.
   * @return The value of the 'family' field.
   */
  public java.lang.CharSequence getFamily() {
    return family;
  }

  /**
   * Sets the value of the 'family' field.
   * @param value the value to set.
   */
  public void setFamily(java.lang.CharSequence value) {
    this.family = value;
  }

  /**
   * Gets the value of the 'patch_version' field.
   * @return The value of the 'patch_version' field.
   */
  public java.lang.CharSequence getPatchVersion() {
    return patch_version;
  }

  /**
   * Sets the value of the 'patch_version' field.
   * @param value the value to set.
   */
  public void setPatchVersion(java.lang.CharSequence value) {
    this.patch_version = value;
  }

  /**
   * Gets the value of the 'gis_latitude' field.
   * @return The value of the 'gis_latitude' field.
   */
  public java.lang.CharSequence getGisLatitude() {
    return gis_latitude;
  }

  /**
   * Sets the value of the 'gis_latitude' field.
   * @param value the value to set.
   */
  public void setGisLatitude(java.lang.CharSequence value) {
    this.gis_latitude = value;
  }

  /**
   * Gets the value of the 'gis_longitude' field.
   * @return The value of the 'gis_longitude' field.
   */
  public java.lang.CharSequence getGisLongitude() {
    return gis_longitude;
  }

  /**
   * Sets the value of the 'gis_longitude' field.
   * @param value the value to set.
   */
  public void setGisLongitude(java.lang.CharSequence value) {
    this.gis_longitude = value;
  }

  /**
   * Gets the value of the 'location' field.
   * @return The value of the 'location' field.
   */
  public java.lang.CharSequence getLocation() {
    return location;
  }

  /**
   * Sets the value of the 'location' field.
   * @param value the value to set.
   */
  public void setLocation(java.lang.CharSequence value) {
    this.location = value;
  }

  /**
   * Gets the value of the 'description' field.
   * @return The value of the 'description' field.
   */
  public java.lang.CharSequence getDescription() {
    return description;
  }

  /**
   * Sets the value of the 'description' field.
   * @param value the value to set.
   */
  public void setDescription(java.lang.CharSequence value) {
    this.description = value;
  }

  /**
   * Gets the value of the 'register_time' field.
   * @return The value of the 'register_time' field.
   */
  public java.lang.CharSequence getRegisterTime() {
    return register_time;
  }

  /**
   * Sets the value of the 'register_time' field.
   * @param value the value to set.
   */
  public void setRegisterTime(java.lang.CharSequence value) {
    this.register_time = value;
  }

  /**
   * Gets the value of the 'startup_time' field.
   * @return The value of the 'startup_time' field.
   */
  public java.lang.CharSequence getStartupTime() {
    return startup_time;
  }

  /**
   * Sets the value of the 'startup_time' field.
   * @param value the value to set.
   */
  public void setStartupTime(java.lang.CharSequence value) {
    this.startup_time = value;
  }

  /**
   * Gets the value of the 'online_time' field.
   * @return The value of the 'online_time' field.
   */
  public java.lang.CharSequence getOnlineTime() {
    return online_time;
  }

  /**
   * Sets the value of the 'online_time' field.
   * @param value the value to set.
   */
  public void setOnlineTime(java.lang.CharSequence value) {
    this.online_time = value;
  }

  /**
   * Gets the value of the 'lastest_online_time' field.
   * @return The value of the 'lastest_online_time' field.
   */
  public java.lang.CharSequence getLastestOnlineTime() {
    return lastest_online_time;
  }

  /**
   * Sets the value of the 'lastest_online_time' field.
   * @param value the value to set.
   */
  public void setLastestOnlineTime(java.lang.CharSequence value) {
    this.lastest_online_time = value;
  }

  /**
   * Gets the value of the 'offline_time' field.
   * @return The value of the 'offline_time' field.
   */
  public java.lang.CharSequence getOfflineTime() {
    return offline_time;
  }

  /**
   * Sets the value of the 'offline_time' field.
   * @param value the value to set.
   */
  public void setOfflineTime(java.lang.CharSequence value) {
    this.offline_time = value;
  }

  /**
   * Gets the value of the 'is_thirdparty' field.
   * @return The value of the 'is_thirdparty' field.
   */
  public java.lang.Boolean getIsThirdparty() {
    return is_thirdparty;
  }

  /**
   * Sets the value of the 'is_thirdparty' field.
   * @param value the value to set.
   */
  public void setIsThirdparty(java.lang.Boolean value) {
    this.is_thirdparty = value;
  }

  /**
   * Gets the value of the 'is_deleting' field.
   * @return The value of the 'is_deleting' field.
   */
  public java.lang.Boolean getIsDeleting() {
    return is_deleting;
  }

  /**
   * Sets the value of the 'is_deleting' field.
   * @param value the value to set.
   */
  public void setIsDeleting(java.lang.Boolean value) {
    this.is_deleting = value;
  }

  /**
   * Gets the value of the 'lsr_id' field.
   * @return The value of the 'lsr_id' field.
   */
  public java.lang.CharSequence getLsrId() {
    return lsr_id;
  }

  /**
   * Sets the value of the 'lsr_id' field.
   * @param value the value to set.
   */
  public void setLsrId(java.lang.CharSequence value) {
    this.lsr_id = value;
  }

  /**
   * Gets the value of the 'router_vtep' field.
   * @return The value of the 'router_vtep' field.
   */
  public java.lang.CharSequence getRouterVtep() {
    return router_vtep;
  }

  /**
   * Sets the value of the 'router_vtep' field.
   * @param value the value to set.
   */
  public void setRouterVtep(java.lang.CharSequence value) {
    this.router_vtep = value;
  }

  /**
   * Gets the value of the 'source_vtep' field.
   * @return The value of the 'source_vtep' field.
   */
  public java.lang.CharSequence getSourceVtep() {
    return source_vtep;
  }

  /**
   * Sets the value of the 'source_vtep' field.
   * @param value the value to set.
   */
  public void setSourceVtep(java.lang.CharSequence value) {
    this.source_vtep = value;
  }

  /**
   * Gets the value of the 'source_address' field.
   * @return The value of the 'source_address' field.
   */
  public java.lang.CharSequence getSourceAddress() {
    return source_address;
  }

  /**
   * Sets the value of the 'source_address' field.
   * @param value the value to set.
   */
  public void setSourceAddress(java.lang.CharSequence value) {
    this.source_address = value;
  }

  /**
   * Gets the value of the 'layer' field.
   * @return The value of the 'layer' field.
   */
  public java.lang.CharSequence getLayer() {
    return layer;
  }

  /**
   * Sets the value of the 'layer' field.
   * @param value the value to set.
   */
  public void setLayer(java.lang.CharSequence value) {
    this.layer = value;
  }

  /**
   * Gets the value of the 'operType' field.
   * @return The value of the 'operType' field.
   */
  public java.lang.CharSequence getOperType() {
    return operType;
  }

  /**
   * Sets the value of the 'operType' field.
   * @param value the value to set.
   */
  public void setOperType(java.lang.CharSequence value) {
    this.operType = value;
  }

  /**
   * Gets the value of the 'old_value' field.
   * @return The value of the 'old_value' field.
   */
  public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device getOldValue() {
    return old_value;
  }

  /**
   * Sets the value of the 'old_value' field.
   * @param value the value to set.
   */
  public void setOldValue(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device value) {
    this.old_value = value;
  }

  /**
   * Creates a new Device RecordBuilder.
   * @return A new Device RecordBuilder
   */
  public static com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder newBuilder() {
    // A fresh builder has no fields flagged as set, so build() fills every field from its schema
    // default, which is null.
    return new com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder();
  }
  
  /**
   * Creates a new Device RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new Device RecordBuilder
   */
  public static com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder newBuilder(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder other) {
    // Produces an independent builder whose values are deep copies of those in other.
    return new com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder(other);
  }
  
  /**
   * Creates a new Device RecordBuilder by copying an existing Device instance.
   * @param other The existing instance to copy.
   * @return A new Device RecordBuilder
   */
  public static com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder newBuilder(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device other) {
    // Deep-copies the record's values, including any nested old_value chain, so later changes to
    // either side do not leak into the other.
    return new com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder(other);
  }
  
  /**
   * RecordBuilder for Device instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<Device>
    implements org.apache.avro.data.RecordBuilder<Device> {

    /**
     * Builder state is kept apart from any record. build() hands out the references held here
     * without copying them.
     */
    private java.lang.CharSequence neId;
    private java.lang.CharSequence name;
    private java.lang.CharSequence hardWare;
    private java.lang.CharSequence softWare;
    private java.lang.CharSequence manageIp;
    private java.lang.CharSequence type;
    private java.lang.CharSequence manufacturer;
    private java.lang.CharSequence status;
    private java.lang.CharSequence manageMac;
    private java.lang.CharSequence deviceModel;
    private java.lang.CharSequence manageVpn;
    private java.lang.CharSequence esn;
    private java.lang.CharSequence family;
    private java.lang.CharSequence patch_version;
    private java.lang.CharSequence gis_latitude;
    private java.lang.CharSequence gis_longitude;
    private java.lang.CharSequence location;
    private java.lang.CharSequence description;
    private java.lang.CharSequence register_time;
    private java.lang.CharSequence startup_time;
    private java.lang.CharSequence online_time;
    private java.lang.CharSequence lastest_online_time;
    private java.lang.CharSequence offline_time;
    private java.lang.Boolean is_thirdparty;
    private java.lang.Boolean is_deleting;
    private java.lang.CharSequence lsr_id;
    private java.lang.CharSequence router_vtep;
    private java.lang.CharSequence source_vtep;
    private java.lang.CharSequence source_address;
    private java.lang.CharSequence layer;
    private java.lang.CharSequence operType;
    private com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device old_value;

    /** Creates a new Builder */
    private Builder() {
      // Binds the builder to this schema so that fields(), validate and defaultValue resolve
      // against the same field order.
      super(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.SCHEMA$);
    }
    
    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder other) {
      // The base constructor takes over the other builder's schema and set-flags first. The
      // per-field copies below then overwrite the values and flags.
      super(other);
      // Every field accepts null, so this test passes even for null values. In practice every
      // field is copied and marked as set.
      if (isValidValue(fields()[0], other.neId)) {
        // A deep copy keeps the new builder from sharing mutable values with the old one.
        this.neId = data().deepCopy(fields()[0].schema(), other.neId);
        // Marks the field as set, even when the copied value is null. build() therefore keeps that
        // null instead of consulting the default; both are null here, so the result does not
        // change.
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.name)) {
        this.name = data().deepCopy(fields()[1].schema(), other.name);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.hardWare)) {
        this.hardWare = data().deepCopy(fields()[2].schema(), other.hardWare);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.softWare)) {
        this.softWare = data().deepCopy(fields()[3].schema(), other.softWare);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.manageIp)) {
        this.manageIp = data().deepCopy(fields()[4].schema(), other.manageIp);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.type)) {
        this.type = data().deepCopy(fields()[5].schema(), other.type);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.manufacturer)) {
        this.manufacturer = data().deepCopy(fields()[6].schema(), other.manufacturer);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.status)) {
        this.status = data().deepCopy(fields()[7].schema(), other.status);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.manageMac)) {
        this.manageMac = data().deepCopy(fields()[8].schema(), other.manageMac);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.deviceModel)) {
        this.deviceModel = data().deepCopy(fields()[9].schema(), other.deviceModel);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.manageVpn)) {
        this.manageVpn = data().deepCopy(fields()[10].schema(), other.manageVpn);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.esn)) {
        this.esn = data().deepCopy(fields()[11].schema(), other.esn);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.family)) {
        this.family = data().deepCopy(fields()[12].schema(), other.family);
        fieldSetFlags()[12] = true;
      }
      if (isValidValue(fields()[13], other.patch_version)) {
        this.patch_version = data().deepCopy(fields()[13].schema(), other.patch_version);
        fieldSetFlags()[13] = true;
      }
      if (isValidValue(fields()[14], other.gis_latitude)) {
        this.gis_latitude = data().deepCopy(fields()[14].schema(), other.gis_latitude);
        fieldSetFlags()[14] = true;
      }
      if (isValidValue(fields()[15], other.gis_longitude)) {
        this.gis_longitude = data().deepCopy(fields()[15].schema(), other.gis_longitude);
        fieldSetFlags()[15] = true;
      }
      if (isValidValue(fields()[16], other.location)) {
        this.location = data().deepCopy(fields()[16].schema(), other.location);
        fieldSetFlags()[16] = true;
      }
      if (isValidValue(fields()[17], other.description)) {
        this.description = data().deepCopy(fields()[17].schema(), other.description);
        fieldSetFlags()[17] = true;
      }
      if (isValidValue(fields()[18], other.register_time)) {
        this.register_time = data().deepCopy(fields()[18].schema(), other.register_time);
        fieldSetFlags()[18] = true;
      }
      if (isValidValue(fields()[19], other.startup_time)) {
        this.startup_time = data().deepCopy(fields()[19].schema(), other.startup_time);
        fieldSetFlags()[19] = true;
      }
      if (isValidValue(fields()[20], other.online_time)) {
        this.online_time = data().deepCopy(fields()[20].schema(), other.online_time);
        fieldSetFlags()[20] = true;
      }
      if (isValidValue(fields()[21], other.lastest_online_time)) {
        this.lastest_online_time = data().deepCopy(fields()[21].schema(), other.lastest_online_time);
        fieldSetFlags()[21] = true;
      }
      if (isValidValue(fields()[22], other.offline_time)) {
        this.offline_time = data().deepCopy(fields()[22].schema(), other.offline_time);
        fieldSetFlags()[22] = true;
      }
      if (isValidValue(fields()[23], other.is_thirdparty)) {
        this.is_thirdparty = data().deepCopy(fields()[23].schema(), other.is_thirdparty);
        fieldSetFlags()[23] = true;
      }
      if (isValidValue(fields()[24], other.is_deleting)) {
        this.is_deleting = data().deepCopy(fields()[24].schema(), other.is_deleting);
        fieldSetFlags()[24] = true;
      }
      if (isValidValue(fields()[25], other.lsr_id)) {
        this.lsr_id = data().deepCopy(fields()[25].schema(), other.lsr_id);
        fieldSetFlags()[25] = true;
      }
      if (isValidValue(fields()[26], other.router_vtep)) {
        this.router_vtep = data().deepCopy(fields()[26].schema(), other.router_vtep);
        fieldSetFlags()[26] = true;
      }
      if (isValidValue(fields()[27], other.source_vtep)) {
        this.source_vtep = data().deepCopy(fields()[27].schema(), other.source_vtep);
        fieldSetFlags()[27] = true;
      }
      if (isValidValue(fields()[28], other.source_address)) {
        this.source_address = data().deepCopy(fields()[28].schema(), other.source_address);
        fieldSetFlags()[28] = true;
      }
      if (isValidValue(fields()[29], other.layer)) {
        this.layer = data().deepCopy(fields()[29].schema(), other.layer);
        fieldSetFlags()[29] = true;
      }
      if (isValidValue(fields()[30], other.operType)) {
        this.operType = data().deepCopy(fields()[30].schema(), other.operType);
        fieldSetFlags()[30] = true;
      }
      // The nested previous-state record is copied as a whole, recursively, so a long chain costs
      // proportionally more.
      if (isValidValue(fields()[31], other.old_value)) {
        this.old_value = data().deepCopy(fields()[31].schema(), other.old_value);
        fieldSetFlags()[31] = true;
      }
    }
    
    /**
     * Creates a Builder by copying an existing Device instance
     * @param other The existing instance to copy.
     */
    private Builder(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device other) {
            // Starts from the schema alone, since a record carries no set-flags. Each field below
            // is then copied and flagged one by one.
            super(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.SCHEMA$);
      // As in the builder copy, nullable fields always pass this test, so every field ends up
      // flagged as set, including those that are null.
      if (isValidValue(fields()[0], other.neId)) {
        this.neId = data().deepCopy(fields()[0].schema(), other.neId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.name)) {
        this.name = data().deepCopy(fields()[1].schema(), other.name);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.hardWare)) {
        this.hardWare = data().deepCopy(fields()[2].schema(), other.hardWare);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.softWare)) {
        this.softWare = data().deepCopy(fields()[3].schema(), other.softWare);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.manageIp)) {
        this.manageIp = data().deepCopy(fields()[4].schema(), other.manageIp);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.type)) {
        this.type = data().deepCopy(fields()[5].schema(), other.type);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.manufacturer)) {
        this.manufacturer = data().deepCopy(fields()[6].schema(), other.manufacturer);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.status)) {
        this.status = data().deepCopy(fields()[7].schema(), other.status);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.manageMac)) {
        this.manageMac = data().deepCopy(fields()[8].schema(), other.manageMac);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.deviceModel)) {
        this.deviceModel = data().deepCopy(fields()[9].schema(), other.deviceModel);
        fieldSetFlags()[9] = true;
      }
      if (isValidValue(fields()[10], other.manageVpn)) {
        this.manageVpn = data().deepCopy(fields()[10].schema(), other.manageVpn);
        fieldSetFlags()[10] = true;
      }
      if (isValidValue(fields()[11], other.esn)) {
        this.esn = data().deepCopy(fields()[11].schema(), other.esn);
        fieldSetFlags()[11] = true;
      }
      if (isValidValue(fields()[12], other.family)) {
        this.family = data().deepCopy(fields()[12].schema(), other.family);
        fieldSetFlags()[12] = true;
      }
      if (isValidValue(fields()[13], other.patch_version)) {
        this.patch_version = data().deepCopy(fields()[13].schema(), other.patch_version);
        fieldSetFlags()[13] = true;
      }
      if (isValidValue(fields()[14], other.gis_latitude)) {
        this.gis_latitude = data().deepCopy(fields()[14].schema(), other.gis_latitude);
        fieldSetFlags()[14] = true;
      }
      if (isValidValue(fields()[15], other.gis_longitude)) {
        this.gis_longitude = data().deepCopy(fields()[15].schema(), other.gis_longitude);
        fieldSetFlags()[15] = true;
      }
      if (isValidValue(fields()[16], other.location)) {
        this.location = data().deepCopy(fields()[16].schema(), other.location);
        fieldSetFlags()[16] = true;
      }
      if (isValidValue(fields()[17], other.description)) {
        this.description = data().deepCopy(fields()[17].schema(), other.description);
        fieldSetFlags()[17] = true;
      }
      if (isValidValue(fields()[18], other.register_time)) {
        this.register_time = data().deepCopy(fields()[18].schema(), other.register_time);
        fieldSetFlags()[18] = true;
      }
      if (isValidValue(fields()[19], other.startup_time)) {
        this.startup_time = data().deepCopy(fields()[19].schema(), other.startup_time);
        fieldSetFlags()[19] = true;
      }
      if (isValidValue(fields()[20], other.online_time)) {
        this.online_time = data().deepCopy(fields()[20].schema(), other.online_time);
        fieldSetFlags()[20] = true;
      }
      if (isValidValue(fields()[21], other.lastest_online_time)) {
        this.lastest_online_time = data().deepCopy(fields()[21].schema(), other.lastest_online_time);
        fieldSetFlags()[21] = true;
      }
      if (isValidValue(fields()[22], other.offline_time)) {
        this.offline_time = data().deepCopy(fields()[22].schema(), other.offline_time);
        fieldSetFlags()[22] = true;
      }
      if (isValidValue(fields()[23], other.is_thirdparty)) {
        this.is_thirdparty = data().deepCopy(fields()[23].schema(), other.is_thirdparty);
        fieldSetFlags()[23] = true;
      }
      if (isValidValue(fields()[24], other.is_deleting)) {
        this.is_deleting = data().deepCopy(fields()[24].schema(), other.is_deleting);
        fieldSetFlags()[24] = true;
      }
      if (isValidValue(fields()[25], other.lsr_id)) {
        this.lsr_id = data().deepCopy(fields()[25].schema(), other.lsr_id);
        fieldSetFlags()[25] = true;
      }
      if (isValidValue(fields()[26], other.router_vtep)) {
        this.router_vtep = data().deepCopy(fields()[26].schema(), other.router_vtep);
        fieldSetFlags()[26] = true;
      }
      if (isValidValue(fields()[27], other.source_vtep)) {
        this.source_vtep = data().deepCopy(fields()[27].schema(), other.source_vtep);
        fieldSetFlags()[27] = true;
      }
      if (isValidValue(fields()[28], other.source_address)) {
        this.source_address = data().deepCopy(fields()[28].schema(), other.source_address);
        fieldSetFlags()[28] = true;
      }
      if (isValidValue(fields()[29], other.layer)) {
        this.layer = data().deepCopy(fields()[29].schema(), other.layer);
        fieldSetFlags()[29] = true;
      }
      if (isValidValue(fields()[30], other.operType)) {
        this.operType = data().deepCopy(fields()[30].schema(), other.operType);
        fieldSetFlags()[30] = true;
      }
      // Deep-copies the whole nested chain of earlier states rather than sharing it with the
      // source record.
      if (isValidValue(fields()[31], other.old_value)) {
        this.old_value = data().deepCopy(fields()[31].schema(), other.old_value);
        fieldSetFlags()[31] = true;
      }
    }

    /**
      * Gets the value of the 'neId' field.
      * @return The value.
      */
    public java.lang.CharSequence getNeId() {
      return neId;
    }

    /**
      * Sets the value of the 'neId' field.
      * @param value The value of 'neId'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setNeId(java.lang.CharSequence value) {
      // Checks the value against the field schema. Null is allowed because the field is nullable,
      // so this does not throw for null.
      validate(fields()[0], value);
      // Keeps the caller's reference without copying it.
      this.neId = value;
      // The flag tells build() to use this value instead of the schema default. Without it, the
      // assignment above would be ignored.
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'neId' field has been set.
      * @return True if the 'neId' field has been set, false otherwise.
      */
    public boolean hasNeId() {
      // Reports whether the field was set explicitly or copied in, not whether its value is
      // non-null. A field set to null still counts as set.
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'neId' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearNeId() {
      // Drops the reference and the flag together, so build() falls back to the schema default for
      // this field.
      neId = null;
      // Clearing the flag is what actually matters to build(). Nulling the value alone would still
      // emit null as an explicitly set value.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'name' field.
      * @return The value.
      */
    public java.lang.CharSequence getName() {
      return name;
    }

    /**
      * Sets the value of the 'name' field.
      * @param value The value of 'name'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setName(java.lang.CharSequence value) {
      validate(fields()[1], value);
      this.name = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'name' field has been set.
      * @return True if the 'name' field has been set, false otherwise.
      */
    public boolean hasName() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'name' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearName() {
      name = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'hardWare' field.
      * @return The value.
      */
    public java.lang.CharSequence getHardWare() {
      return hardWare;
    }

    /**
      * Sets the value of the 'hardWare' field.
      * @param value The value of 'hardWare'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setHardWare(java.lang.CharSequence value) {
      validate(fields()[2], value);
      this.hardWare = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'hardWare' field has been set.
      * @return True if the 'hardWare' field has been set, false otherwise.
      */
    public boolean hasHardWare() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'hardWare' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearHardWare() {
      hardWare = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'softWare' field.
      * @return The value.
      */
    public java.lang.CharSequence getSoftWare() {
      return softWare;
    }

    /**
      * Sets the value of the 'softWare' field.
      * @param value The value of 'softWare'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setSoftWare(java.lang.CharSequence value) {
      validate(fields()[3], value);
      this.softWare = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'softWare' field has been set.
      * @return True if the 'softWare' field has been set, false otherwise.
      */
    public boolean hasSoftWare() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'softWare' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearSoftWare() {
      softWare = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'manageIp' field.
      * @return The value.
      */
    public java.lang.CharSequence getManageIp() {
      return manageIp;
    }

    /**
      * Sets the value of the 'manageIp' field.
      * @param value The value of 'manageIp'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setManageIp(java.lang.CharSequence value) {
      validate(fields()[4], value);
      this.manageIp = value;
      fieldSetFlags()[4] = true;
      return this; 
    }

    /**
      * Checks whether the 'manageIp' field has been set.
      * @return True if the 'manageIp' field has been set, false otherwise.
      */
    public boolean hasManageIp() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'manageIp' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearManageIp() {
      manageIp = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'type' field.
      * @return The value.
      */
    public java.lang.CharSequence getType() {
      return type;
    }

    /**
      * Sets the value of the 'type' field.
      * @param value The value of 'type'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setType(java.lang.CharSequence value) {
      validate(fields()[5], value);
      this.type = value;
      fieldSetFlags()[5] = true;
      return this; 
    }

    /**
      * Checks whether the 'type' field has been set.
      * @return True if the 'type' field has been set, false otherwise.
      */
    public boolean hasType() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'type' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearType() {
      type = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'manufacturer' field.
      * @return The value.
      */
    public java.lang.CharSequence getManufacturer() {
      return manufacturer;
    }

    /**
      * Sets the value of the 'manufacturer' field.
      * @param value The value of 'manufacturer'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setManufacturer(java.lang.CharSequence value) {
      validate(fields()[6], value);
      this.manufacturer = value;
      fieldSetFlags()[6] = true;
      return this; 
    }

    /**
      * Checks whether the 'manufacturer' field has been set.
      * @return True if the 'manufacturer' field has been set, false otherwise.
      */
    public boolean hasManufacturer() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'manufacturer' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearManufacturer() {
      manufacturer = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'status' field.
      * @return The value.
      */
    public java.lang.CharSequence getStatus() {
      return status;
    }

    /**
      * Sets the value of the 'status' field.
      * @param value The value of 'status'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setStatus(java.lang.CharSequence value) {
      validate(fields()[7], value);
      this.status = value;
      fieldSetFlags()[7] = true;
      return this; 
    }

    /**
      * Checks whether the 'status' field has been set.
      * @return True if the 'status' field has been set, false otherwise.
      */
    public boolean hasStatus() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'status' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearStatus() {
      status = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'manageMac' field.
      * @return The value.
      */
    public java.lang.CharSequence getManageMac() {
      return manageMac;
    }

    /**
      * Sets the value of the 'manageMac' field.
      * @param value The value of 'manageMac'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setManageMac(java.lang.CharSequence value) {
      validate(fields()[8], value);
      this.manageMac = value;
      fieldSetFlags()[8] = true;
      return this; 
    }

    /**
      * Checks whether the 'manageMac' field has been set.
      * @return True if the 'manageMac' field has been set, false otherwise.
      */
    public boolean hasManageMac() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'manageMac' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearManageMac() {
      manageMac = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
      * Gets the value of the 'deviceModel' field.
      * @return The value.
      */
    public java.lang.CharSequence getDeviceModel() {
      return deviceModel;
    }

    /**
      * Sets the value of the 'deviceModel' field.
      * @param value The value of 'deviceModel'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setDeviceModel(java.lang.CharSequence value) {
      validate(fields()[9], value);
      this.deviceModel = value;
      fieldSetFlags()[9] = true;
      return this; 
    }

    /**
      * Checks whether the 'deviceModel' field has been set.
      * @return True if the 'deviceModel' field has been set, false otherwise.
      */
    public boolean hasDeviceModel() {
      return fieldSetFlags()[9];
    }


    /**
      * Clears the value of the 'deviceModel' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearDeviceModel() {
      deviceModel = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    /**
      * Gets the value of the 'manageVpn' field.
      * @return The value.
      */
    public java.lang.CharSequence getManageVpn() {
      return manageVpn;
    }

    /**
      * Sets the value of the 'manageVpn' field.
      * @param value The value of 'manageVpn'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setManageVpn(java.lang.CharSequence value) {
      validate(fields()[10], value);
      this.manageVpn = value;
      fieldSetFlags()[10] = true;
      return this; 
    }

    /**
      * Checks whether the 'manageVpn' field has been set.
      * @return True if the 'manageVpn' field has been set, false otherwise.
      */
    public boolean hasManageVpn() {
      return fieldSetFlags()[10];
    }


    /**
      * Clears the value of the 'manageVpn' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearManageVpn() {
      manageVpn = null;
      fieldSetFlags()[10] = false;
      return this;
    }

    /**
      * Gets the value of the 'esn' field.
      * @return The value.
      */
    public java.lang.CharSequence getEsn() {
      return esn;
    }

    /**
      * Sets the value of the 'esn' field.
      * @param value The value of 'esn'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setEsn(java.lang.CharSequence value) {
      validate(fields()[11], value);
      this.esn = value;
      fieldSetFlags()[11] = true;
      return this; 
    }

    /**
      * Checks whether the 'esn' field has been set.
      * @return True if the 'esn' field has been set, false otherwise.
      */
    public boolean hasEsn() {
      return fieldSetFlags()[11];
    }


    /**
      * Clears the value of the 'esn' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearEsn() {
      esn = null;
      fieldSetFlags()[11] = false;
      return this;
    }

    /**
      * Gets the value of the 'family' field.
      * @return The value.
      */
    public java.lang.CharSequence getFamily() {
      return family;
    }

    /**
      * Sets the value of the 'family' field.
      * @param value The value of 'family'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setFamily(java.lang.CharSequence value) {
      validate(fields()[12], value);
      this.family = value;
      fieldSetFlags()[12] = true;
      return this; 
    }

    /**
      * Checks whether the 'family' field has been set.
      * @return True if the 'family' field has been set, false otherwise.
      */
    public boolean hasFamily() {
      return fieldSetFlags()[12];
    }


    /**
      * Clears the value of the 'family' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearFamily() {
      family = null;
      fieldSetFlags()[12] = false;
      return this;
    }

    /**
      * Gets the value of the 'patch_version' field.
      * @return The value.
      */
    public java.lang.CharSequence getPatchVersion() {
      return patch_version;
    }

    /**
      * Sets the value of the 'patch_version' field.
      * @param value The value of 'patch_version'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setPatchVersion(java.lang.CharSequence value) {
      validate(fields()[13], value);
      this.patch_version = value;
      fieldSetFlags()[13] = true;
      return this; 
    }

    /**
      * Checks whether the 'patch_version' field has been set.
      * @return True if the 'patch_version' field has been set, false otherwise.
      */
    public boolean hasPatchVersion() {
      return fieldSetFlags()[13];
    }


    /**
      * Clears the value of the 'patch_version' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearPatchVersion() {
      patch_version = null;
      fieldSetFlags()[13] = false;
      return this;
    }

    /**
      * Gets the value of the 'gis_latitude' field.
      * @return The value.
      */
    public java.lang.CharSequence getGisLatitude() {
      return gis_latitude;
    }

    /**
      * Sets the value of the 'gis_latitude' field.
      * @param value The value of 'gis_latitude'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setGisLatitude(java.lang.CharSequence value) {
      validate(fields()[14], value);
      this.gis_latitude = value;
      fieldSetFlags()[14] = true;
      return this; 
    }

    /**
      * Checks whether the 'gis_latitude' field has been set.
      * @return True if the 'gis_latitude' field has been set, false otherwise.
      */
    public boolean hasGisLatitude() {
      return fieldSetFlags()[14];
    }


    /**
      * Clears the value of the 'gis_latitude' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearGisLatitude() {
      gis_latitude = null;
      fieldSetFlags()[14] = false;
      return this;
    }

    /**
      * Gets the value of the 'gis_longitude' field.
      * @return The value.
      */
    public java.lang.CharSequence getGisLongitude() {
      return gis_longitude;
    }

    /**
      * Sets the value of the 'gis_longitude' field.
      * @param value The value of 'gis_longitude'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setGisLongitude(java.lang.CharSequence value) {
      validate(fields()[15], value);
      this.gis_longitude = value;
      fieldSetFlags()[15] = true;
      return this; 
    }

    /**
      * Checks whether the 'gis_longitude' field has been set.
      * @return True if the 'gis_longitude' field has been set, false otherwise.
      */
    public boolean hasGisLongitude() {
      return fieldSetFlags()[15];
    }


    /**
      * Clears the value of the 'gis_longitude' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearGisLongitude() {
      gis_longitude = null;
      fieldSetFlags()[15] = false;
      return this;
    }

    /**
      * Gets the value of the 'location' field.
      * @return The value.
      */
    public java.lang.CharSequence getLocation() {
      return location;
    }

    /**
      * Sets the value of the 'location' field.
      * @param value The value of 'location'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setLocation(java.lang.CharSequence value) {
      validate(fields()[16], value);
      this.location = value;
      fieldSetFlags()[16] = true;
      return this; 
    }

    /**
      * Checks whether the 'location' field has been set.
      * @return True if the 'location' field has been set, false otherwise.
      */
    public boolean hasLocation() {
      return fieldSetFlags()[16];
    }


    /**
      * Clears the value of the 'location' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearLocation() {
      location = null;
      fieldSetFlags()[16] = false;
      return this;
    }

    /**
      * Gets the value of the 'description' field.
      * @return The value.
      */
    public java.lang.CharSequence getDescription() {
      return description;
    }

    /**
      * Sets the value of the 'description' field.
      * @param value The value of 'description'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setDescription(java.lang.CharSequence value) {
      validate(fields()[17], value);
      this.description = value;
      fieldSetFlags()[17] = true;
      return this; 
    }

    /**
      * Checks whether the 'description' field has been set.
      * @return True if the 'description' field has been set, false otherwise.
      */
    public boolean hasDescription() {
      return fieldSetFlags()[17];
    }


    /**
      * Clears the value of the 'description' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearDescription() {
      description = null;
      fieldSetFlags()[17] = false;
      return this;
    }

    /**
      * Gets the value of the 'register_time' field.
      * @return The value.
      */
    public java.lang.CharSequence getRegisterTime() {
      return register_time;
    }

    /**
      * Sets the value of the 'register_time' field.
      * @param value The value of 'register_time'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setRegisterTime(java.lang.CharSequence value) {
      validate(fields()[18], value);
      this.register_time = value;
      fieldSetFlags()[18] = true;
      return this; 
    }

    /**
      * Checks whether the 'register_time' field has been set.
      * @return True if the 'register_time' field has been set, false otherwise.
      */
    public boolean hasRegisterTime() {
      return fieldSetFlags()[18];
    }


    /**
      * Clears the value of the 'register_time' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearRegisterTime() {
      register_time = null;
      fieldSetFlags()[18] = false;
      return this;
    }

    /**
      * Gets the value of the 'startup_time' field.
      * @return The value.
      */
    public java.lang.CharSequence getStartupTime() {
      return startup_time;
    }

    /**
      * Sets the value of the 'startup_time' field.
      * @param value The value of 'startup_time'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setStartupTime(java.lang.CharSequence value) {
      validate(fields()[19], value);
      this.startup_time = value;
      fieldSetFlags()[19] = true;
      return this; 
    }

    /**
      * Checks whether the 'startup_time' field has been set.
      * @return True if the 'startup_time' field has been set, false otherwise.
      */
    public boolean hasStartupTime() {
      return fieldSetFlags()[19];
    }


    /**
      * Clears the value of the 'startup_time' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearStartupTime() {
      startup_time = null;
      fieldSetFlags()[19] = false;
      return this;
    }

    /**
      * Gets the value of the 'online_time' field.
      * @return The value.
      */
    public java.lang.CharSequence getOnlineTime() {
      return online_time;
    }

    /**
      * Sets the value of the 'online_time' field.
      * @param value The value of 'online_time'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setOnlineTime(java.lang.CharSequence value) {
      validate(fields()[20], value);
      this.online_time = value;
      fieldSetFlags()[20] = true;
      return this; 
    }

    /**
      * Checks whether the 'online_time' field has been set.
      * @return True if the 'online_time' field has been set, false otherwise.
      */
    public boolean hasOnlineTime() {
      return fieldSetFlags()[20];
    }


    /**
      * Clears the value of the 'online_time' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearOnlineTime() {
      online_time = null;
      fieldSetFlags()[20] = false;
      return this;
    }

    /**
      * Gets the value of the 'lastest_online_time' field.
      * @return The value.
      */
    public java.lang.CharSequence getLastestOnlineTime() {
      return lastest_online_time;
    }

    /**
      * Sets the value of the 'lastest_online_time' field.
      * @param value The value of 'lastest_online_time'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setLastestOnlineTime(java.lang.CharSequence value) {
      validate(fields()[21], value);
      this.lastest_online_time = value;
      fieldSetFlags()[21] = true;
      return this; 
    }

    /**
      * Checks whether the 'lastest_online_time' field has been set.
      * @return True if the 'lastest_online_time' field has been set, false otherwise.
      */
    public boolean hasLastestOnlineTime() {
      return fieldSetFlags()[21];
    }


    /**
      * Clears the value of the 'lastest_online_time' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearLastestOnlineTime() {
      lastest_online_time = null;
      fieldSetFlags()[21] = false;
      return this;
    }

    /**
      * Gets the value of the 'offline_time' field.
      * @return The value.
      */
    public java.lang.CharSequence getOfflineTime() {
      return offline_time;
    }

    /**
      * Sets the value of the 'offline_time' field.
      * @param value The value of 'offline_time'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setOfflineTime(java.lang.CharSequence value) {
      validate(fields()[22], value);
      this.offline_time = value;
      fieldSetFlags()[22] = true;
      return this; 
    }

    /**
      * Checks whether the 'offline_time' field has been set.
      * @return True if the 'offline_time' field has been set, false otherwise.
      */
    public boolean hasOfflineTime() {
      return fieldSetFlags()[22];
    }


    /**
      * Clears the value of the 'offline_time' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearOfflineTime() {
      offline_time = null;
      fieldSetFlags()[22] = false;
      return this;
    }

    /**
      * Gets the value of the 'is_thirdparty' field.
      * @return The value.
      */
    public java.lang.Boolean getIsThirdparty() {
      return is_thirdparty;
    }

    /**
      * Sets the value of the 'is_thirdparty' field.
      * @param value The value of 'is_thirdparty'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setIsThirdparty(java.lang.Boolean value) {
      validate(fields()[23], value);
      this.is_thirdparty = value;
      fieldSetFlags()[23] = true;
      return this; 
    }

    /**
      * Checks whether the 'is_thirdparty' field has been set.
      * @return True if the 'is_thirdparty' field has been set, false otherwise.
      */
    public boolean hasIsThirdparty() {
      return fieldSetFlags()[23];
    }


    /**
      * Clears the value of the 'is_thirdparty' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearIsThirdparty() {
      is_thirdparty = null;
      fieldSetFlags()[23] = false;
      return this;
    }

    /**
      * Gets the value of the 'is_deleting' field.
      * @return The value.
      */
    public java.lang.Boolean getIsDeleting() {
      return is_deleting;
    }

    /**
      * Sets the value of the 'is_deleting' field.
      * @param value The value of 'is_deleting'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setIsDeleting(java.lang.Boolean value) {
      validate(fields()[24], value);
      this.is_deleting = value;
      fieldSetFlags()[24] = true;
      return this; 
    }

    /**
      * Checks whether the 'is_deleting' field has been set.
      * @return True if the 'is_deleting' field has been set, false otherwise.
      */
    public boolean hasIsDeleting() {
      return fieldSetFlags()[24];
    }


    /**
      * Clears the value of the 'is_deleting' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearIsDeleting() {
      is_deleting = null;
      fieldSetFlags()[24] = false;
      return this;
    }

    /**
      * Gets the value of the 'lsr_id' field.
      * @return The value.
      */
    public java.lang.CharSequence getLsrId() {
      return lsr_id;
    }

    /**
      * Sets the value of the 'lsr_id' field.
      * @param value The value of 'lsr_id'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setLsrId(java.lang.CharSequence value) {
      validate(fields()[25], value);
      this.lsr_id = value;
      fieldSetFlags()[25] = true;
      return this; 
    }

    /**
      * Checks whether the 'lsr_id' field has been set.
      * @return True if the 'lsr_id' field has been set, false otherwise.
      */
    public boolean hasLsrId() {
      return fieldSetFlags()[25];
    }


    /**
      * Clears the value of the 'lsr_id' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearLsrId() {
      lsr_id = null;
      fieldSetFlags()[25] = false;
      return this;
    }

    /**
      * Gets the value of the 'router_vtep' field.
      * @return The value.
      */
    public java.lang.CharSequence getRouterVtep() {
      return router_vtep;
    }

    /**
      * Sets the value of the 'router_vtep' field.
      * @param value The value of 'router_vtep'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setRouterVtep(java.lang.CharSequence value) {
      validate(fields()[26], value);
      this.router_vtep = value;
      fieldSetFlags()[26] = true;
      return this; 
    }

    /**
      * Checks whether the 'router_vtep' field has been set.
      * @return True if the 'router_vtep' field has been set, false otherwise.
      */
    public boolean hasRouterVtep() {
      return fieldSetFlags()[26];
    }


    /**
      * Clears the value of the 'router_vtep' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearRouterVtep() {
      router_vtep = null;
      fieldSetFlags()[26] = false;
      return this;
    }

    /**
      * Gets the value of the 'source_vtep' field.
      * @return The value.
      */
    public java.lang.CharSequence getSourceVtep() {
      return source_vtep;
    }

    /**
      * Sets the value of the 'source_vtep' field.
      * @param value The value of 'source_vtep'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setSourceVtep(java.lang.CharSequence value) {
      validate(fields()[27], value);
      this.source_vtep = value;
      fieldSetFlags()[27] = true;
      return this; 
    }

    /**
      * Checks whether the 'source_vtep' field has been set.
      * @return True if the 'source_vtep' field has been set, false otherwise.
      */
    public boolean hasSourceVtep() {
      return fieldSetFlags()[27];
    }


    /**
      * Clears the value of the 'source_vtep' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearSourceVtep() {
      source_vtep = null;
      fieldSetFlags()[27] = false;
      return this;
    }

    /**
      * Gets the value of the 'source_address' field.
      * @return The value.
      */
    public java.lang.CharSequence getSourceAddress() {
      return source_address;
    }

    /**
      * Sets the value of the 'source_address' field.
      * @param value The value of 'source_address'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setSourceAddress(java.lang.CharSequence value) {
      validate(fields()[28], value);
      this.source_address = value;
      fieldSetFlags()[28] = true;
      return this; 
    }

    /**
      * Checks whether the 'source_address' field has been set.
      * @return True if the 'source_address' field has been set, false otherwise.
      */
    public boolean hasSourceAddress() {
      return fieldSetFlags()[28];
    }


    /**
      * Clears the value of the 'source_address' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearSourceAddress() {
      source_address = null;
      fieldSetFlags()[28] = false;
      return this;
    }

    /**
      * Gets the value of the 'layer' field.
      * @return The value.
      */
    public java.lang.CharSequence getLayer() {
      return layer;
    }

    /**
      * Sets the value of the 'layer' field.
      * @param value The value of 'layer'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setLayer(java.lang.CharSequence value) {
      validate(fields()[29], value);
      this.layer = value;
      fieldSetFlags()[29] = true;
      return this; 
    }

    /**
      * Checks whether the 'layer' field has been set.
      * @return True if the 'layer' field has been set, false otherwise.
      */
    public boolean hasLayer() {
      return fieldSetFlags()[29];
    }


    /**
      * Clears the value of the 'layer' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearLayer() {
      layer = null;
      fieldSetFlags()[29] = false;
      return this;
    }

    /**
      * Gets the value of the 'operType' field.
      * @return The value.
      */
    public java.lang.CharSequence getOperType() {
      return operType;
    }

    /**
      * Sets the value of the 'operType' field.
      * @param value The value of 'operType'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setOperType(java.lang.CharSequence value) {
      validate(fields()[30], value);
      this.operType = value;
      fieldSetFlags()[30] = true;
      return this; 
    }

    /**
      * Checks whether the 'operType' field has been set.
      * @return True if the 'operType' field has been set, false otherwise.
      */
    public boolean hasOperType() {
      return fieldSetFlags()[30];
    }


    /**
      * Clears the value of the 'operType' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearOperType() {
      operType = null;
      fieldSetFlags()[30] = false;
      return this;
    }

    /**
      * Gets the value of the 'old_value' field.
      * @return The value.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device getOldValue() {
      return old_value;
    }

    /**
      * Sets the value of the 'old_value' field.
      * @param value The value of 'old_value'.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder setOldValue(com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device value) {
      // Null passes validation here, so an old_value chain can simply end with null.
      validate(fields()[31], value);
      this.old_value = value;
      // Without this flag, build() would discard the nested record and use the null default.
      fieldSetFlags()[31] = true;
      return this; 
    }

    /**
      * Checks whether the 'old_value' field has been set.
      * @return True if the 'old_value' field has been set, false otherwise.
      */
    public boolean hasOldValue() {
      return fieldSetFlags()[31];
    }


    /**
      * Clears the value of the 'old_value' field.
      * @return This builder.
      */
    public com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device.Builder clearOldValue() {
      old_value = null;
      fieldSetFlags()[31] = false;
      return this;
    }

    /**
     * Each field takes the builder value when its flag is set, and the schema default otherwise.
     * For this schema that default is always null.
     */
    @Override
    public Device build() {
      // Any failure while resolving defaults is caught below and rethrown.
      try {
        // The no-argument constructor is used here, and every field is then assigned explicitly
        // below.
        Device record = new Device();
        // The cast matches the field's Java type. The default itself is resolved from the schema
        // through defaultValue.
        record.neId = fieldSetFlags()[0] ? this.neId : (java.lang.CharSequence) defaultValue(fields()[0]);
        record.name = fieldSetFlags()[1] ? this.name : (java.lang.CharSequence) defaultValue(fields()[1]);
        record.hardWare = fieldSetFlags()[2] ? this.hardWare : (java.lang.CharSequence) defaultValue(fields()[2]);
        record.softWare = fieldSetFlags()[3] ? this.softWare : (java.lang.CharSequence) defaultValue(fields()[3]);
        record.manageIp = fieldSetFlags()[4] ? this.manageIp : (java.lang.CharSequence) defaultValue(fields()[4]);
        record.type = fieldSetFlags()[5] ? this.type : (java.lang.CharSequence) defaultValue(fields()[5]);
        record.manufacturer = fieldSetFlags()[6] ? this.manufacturer : (java.lang.CharSequence) defaultValue(fields()[6]);
        record.status = fieldSetFlags()[7] ? this.status : (java.lang.CharSequence) defaultValue(fields()[7]);
        record.manageMac = fieldSetFlags()[8] ? this.manageMac : (java.lang.CharSequence) defaultValue(fields()[8]);
        record.deviceModel = fieldSetFlags()[9] ? this.deviceModel : (java.lang.CharSequence) defaultValue(fields()[9]);
        record.manageVpn = fieldSetFlags()[10] ? this.manageVpn : (java.lang.CharSequence) defaultValue(fields()[10]);
        record.esn = fieldSetFlags()[11] ? this.esn : (java.lang.CharSequence) defaultValue(fields()[11]);
        record.family = fieldSetFlags()[12] ? this.family : (java.lang.CharSequence) defaultValue(fields()[12]);
        record.patch_version = fieldSetFlags()[13] ? this.patch_version : (java.lang.CharSequence) defaultValue(fields()[13]);
        record.gis_latitude = fieldSetFlags()[14] ? this.gis_latitude : (java.lang.CharSequence) defaultValue(fields()[14]);
        record.gis_longitude = fieldSetFlags()[15] ? this.gis_longitude : (java.lang.CharSequence) defaultValue(fields()[15]);
        record.location = fieldSetFlags()[16] ? this.location : (java.lang.CharSequence) defaultValue(fields()[16]);
        record.description = fieldSetFlags()[17] ? this.description : (java.lang.CharSequence) defaultValue(fields()[17]);
        record.register_time = fieldSetFlags()[18] ? this.register_time : (java.lang.CharSequence) defaultValue(fields()[18]);
        record.startup_time = fieldSetFlags()[19] ? this.startup_time : (java.lang.CharSequence) defaultValue(fields()[19]);
        record.online_time = fieldSetFlags()[20] ? this.online_time : (java.lang.CharSequence) defaultValue(fields()[20]);
        record.lastest_online_time = fieldSetFlags()[21] ? this.lastest_online_time : (java.lang.CharSequence) defaultValue(fields()[21]);
        record.offline_time = fieldSetFlags()[22] ? this.offline_time : (java.lang.CharSequence) defaultValue(fields()[22]);
        // A null default yields a null Boolean, not false.
        record.is_thirdparty = fieldSetFlags()[23] ? this.is_thirdparty : (java.lang.Boolean) defaultValue(fields()[23]);
        record.is_deleting = fieldSetFlags()[24] ? this.is_deleting : (java.lang.Boolean) defaultValue(fields()[24]);
        record.lsr_id = fieldSetFlags()[25] ? this.lsr_id : (java.lang.CharSequence) defaultValue(fields()[25]);
        record.router_vtep = fieldSetFlags()[26] ? this.router_vtep : (java.lang.CharSequence) defaultValue(fields()[26]);
        record.source_vtep = fieldSetFlags()[27] ? this.source_vtep : (java.lang.CharSequence) defaultValue(fields()[27]);
        record.source_address = fieldSetFlags()[28] ? this.source_address : (java.lang.CharSequence) defaultValue(fields()[28]);
        record.layer = fieldSetFlags()[29] ? this.layer : (java.lang.CharSequence) defaultValue(fields()[29]);
        record.operType = fieldSetFlags()[30] ? this.operType : (java.lang.CharSequence) defaultValue(fields()[30]);
        // The nested record is passed by reference, so the built record shares it with the
        // builder.
        record.old_value = fieldSetFlags()[31] ? this.old_value : (com.huawei.controller.onosadapter.yangshell.deviceshell.device.avro.DeviceNode.Device) defaultValue(fields()[31]);
        // The built record shares references with this builder, so later builder setters do not
        // affect it. Mutating a shared CharSequence or nested Device, however, is visible from
        // both.
        return record;
      } catch (Exception e) {
        // Checked and unchecked failures alike come out as AvroRuntimeException, with the cause
        // kept.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
