/*
 * Converts three kinds of port records into LtpDto objects: the inventory Ltp of one device kind,
 * the Ltp nested under the nes list, and a PortList entry from a port query. Each public converter
 * returns null for null input. Otherwise it fills id, name and type through stringIsNull, so
 * missing values become N/A, and maps the operate status through OperateStatus. Address data comes
 * either from an augmentation (NeLtpNode or NesLtpNode) or directly from the PortList. The two Ltp
 * converters pass mask, IPv6 and Eth-Trunk handling to a private helper, and all three share
 * yangToIpv6Dto for IPv6 lists.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import com.huawei.controller.northbound.common.enums.OperateStatus;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.com.huawei.controller.device.description.rev160127.device.port.PortIpv6;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.query.neports.output.PortList;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NeLtpNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.merge.ne.rev160223.NesLtpNode;
import org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.ne.ne.ltps.Ltp;

public final class LtpDtoBuilder {

	/**
	 * Private constructor: the class only offers static converters and is never instantiated.
	 */
	private LtpDtoBuilder() {

	}

	/**
	 * 获取Ltp的属性
	 * @param ltpYang 路由器类型设备端口属性信息
	 * @return LtpDto 端口属性信息
	 */
	public static LtpDto neLtpyangToLtpDto(Ltp ltpYang) {
		// Stays null when ltpYang is null, so callers must handle a null result rather than an
		// empty DTO.
		LtpDto ltpDto = null;
		if (null != ltpYang) {
			ltpDto = new LtpDto();
			// 接口id
			ltpDto.setId(stringIsNull(null == ltpYang.getId() ? null : ltpYang.getId().getValue()));
			// 名称
			ltpDto.setName(stringIsNull(ltpYang.getName()));
			// 端口类型
			ltpDto.setLtpType(stringIsNull(ltpYang.getLtpType()));
			// 运行状态
			if (null != ltpYang.getOperateStatus() && null != OperateStatus.fromName(ltpYang.getOperateStatus().name())) {
				// The status is kept only when OperateStatus.fromName recognizes the YANG enum
				// constant's name; otherwise operateStatus stays null instead of N/A, unlike id,
				// name and type.
				ltpDto.setOperateStatus(OperateStatus.fromName(ltpYang.getOperateStatus().name()).toString());
			}
			// The IP address has no N/A default: without the NeLtpNode augmentation or its port IP
			// the field stays null.
			if (null != ltpYang.getAugmentation(NeLtpNode.class) && null != ltpYang.getAugmentation(NeLtpNode.class).getPortIp()) {
				// IP地址
				ltpDto.setIpAddress(ltpYang.getAugmentation(NeLtpNode.class).getPortIp().getValue());
			}
			// Mask, IPv6 and Eth-Trunk come from the same augmentation and are filled after the
			// base fields.
			setLtpAttributesNeLtp(ltpYang,ltpDto);
		}
		return ltpDto;
	}

	/**
	 * Copies NeLtpNode augmentation values into ltpDto. Mask and Eth-Trunk stay null when absent,
	 * while the IPv6 addresses are always set to a list, which is empty when the augmentation or
	 * its IPv6 list is missing.
	 */
	private static void setLtpAttributesNeLtp(Ltp ltpYang, LtpDto ltpDto) {
		// 子网掩码
		if (null != ltpYang.getAugmentation(NeLtpNode.class)
				&& null != ltpYang.getAugmentation(NeLtpNode.class).getSubnetMask()) {
			ltpDto.setIpMask(ltpYang.getAugmentation(NeLtpNode.class).getSubnetMask());
		}
		// IPV6地址
		List<Ipv6Dto> ipv6dtos = new ArrayList<Ipv6Dto>();
		if (null != ltpYang.getAugmentation(NeLtpNode.class)
				&& null != ltpYang.getAugmentation(NeLtpNode.class).getPortIpv6()) {
			ipv6dtos = yangToIpv6Dto(ltpYang.getAugmentation(NeLtpNode.class).getPortIpv6());
		}
		ltpDto.setIpv6Addresses(ipv6dtos);
		// EthTrunk
		if (null != ltpYang.getAugmentation(NeLtpNode.class)
				&& null != ltpYang.getAugmentation(NeLtpNode.class).getEthtrunk()) {
			ltpDto.setEthTrunk(ltpYang.getAugmentation(NeLtpNode.class).getEthtrunk());
		}
	}

	/**
	 * 获取Ltp的属性
	 * @param ltpYang 交换机类型设备端口属性信息
	 * @return LtpDto 端口属性信息
	 */
	public static LtpDto yangToDto(
			org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.ltps.Ltp ltpYang) {
		LtpDto dto = null;
		if (null != ltpYang) {
			dto = new LtpDto();
			// 接口id
			dto.setId(stringIsNull(null == ltpYang.getId() ? null : ltpYang.getId().getValue()));
			// 名称
			dto.setName(stringIsNull(ltpYang.getName()));
			// 端口类型
			dto.setLtpType(stringIsNull(ltpYang.getLtpType()));
			// 运行状态
			if (null != ltpYang.getOperateStatus() && null != OperateStatus.fromName(ltpYang.getOperateStatus().name())) {
				dto.setOperateStatus(OperateStatus.fromName(ltpYang.getOperateStatus().name()).toString());
			}
			// Same lookup as in neLtpyangToLtpDto, but through the NesLtpNode augmentation that
			// belongs to the nested nes Ltp type.
			if (null != ltpYang.getAugmentation(NesLtpNode.class) && null != ltpYang.getAugmentation(NesLtpNode.class).getPortIp()) {
				// IP地址
				dto.setIpAddress(ltpYang.getAugmentation(NesLtpNode.class).getPortIp().getValue());
			}
			setLtpAttributesNesLtp(ltpYang, dto);
		}
		return dto;
	}

	/**
	 * Counterpart of setLtpAttributesNeLtp for the nes Ltp type, with the same null rules but
	 * reading NesLtpNode instead of NeLtpNode.
	 */
	private static void setLtpAttributesNesLtp(
			org.opendaylight.yang.gen.v1.com.huawei.controller.huawei.ac.inventory.rev160203.inventory.oper.inventory.oper.nes.ne.ltps.Ltp ltpYang,
			LtpDto dto) {
		// 子网掩码
		if (null != ltpYang.getAugmentation(NesLtpNode.class)
				&& null != ltpYang.getAugmentation(NesLtpNode.class).getSubnetMask()) {
			dto.setIpMask(ltpYang.getAugmentation(NesLtpNode.class).getSubnetMask());
		}
		// IPV6地址
		List<Ipv6Dto> ipv6Dtos = new ArrayList<Ipv6Dto>();
		if (null != ltpYang.getAugmentation(NesLtpNode.class)
				&& null != ltpYang.getAugmentation(NesLtpNode.class).getPortIpv6()) {
			ipv6Dtos = yangToIpv6Dto(ltpYang.getAugmentation(NesLtpNode.class).getPortIpv6());
		}
		dto.setIpv6Addresses(ipv6Dtos);
		// EthTrunk
		if (null != ltpYang.getAugmentation(NesLtpNode.class)
				&& null != ltpYang.getAugmentation(NesLtpNode.class).getEthtrunk()) {
			dto.setEthTrunk(ltpYang.getAugmentation(NesLtpNode.class).getEthtrunk());
		}
	}

	/**
	 * Builds a new list with one Ipv6Dto per entry, in input order, copying the string value of
	 * each entry's address; an empty input gives an empty list. Every caller checks the input list
	 * for null before calling.
	 */
	private static List<Ipv6Dto> yangToIpv6Dto(List<PortIpv6> portIpv6s) {
		List<Ipv6Dto> ipv6Addresses = new ArrayList<Ipv6Dto>();
		for (PortIpv6 ipv6Address : portIpv6s) {
			Ipv6Dto ipv6Dto = new Ipv6Dto();
			String ipv6Adress = ipv6Address.getPortIpv6().getValue();
			ipv6Dto.setIpv6Address(ipv6Adress);
			ipv6Addresses.add(ipv6Dto);
		}
		return ipv6Addresses;
	}

	/**
	 * 获取Ltp的属性
	 * @param port 设备端口属性返回结果对象
	 * @return LtpDto 端口属性信息
	 */
	public static LtpDto portListToLtpDto(PortList port) {
		// Unlike the Ltp converters, the port type here is an enum whose constant name becomes
		// ltpType, and mask and Eth-Trunk are copied as they are, so they may be null.
		LtpDto ltpDto = null;
		if (null != port) {
			ltpDto = new LtpDto();
			// 接口id
			ltpDto.setId(stringIsNull(port.getPortId()));
			// 名称
			ltpDto.setName(stringIsNull(port.getPortName()));
			// 端口类型
			String ltpType = null;
			// Example: a null port type leaves ltpType null, which stringIsNull then turns into
			// N/A.
			if (port.getPortType() != null) {
				ltpType = port.getPortType().name();
			}
			ltpDto.setLtpType(stringIsNull(ltpType));

			// 运行状态
			if (null != port.getPortOperateStatus() && null != OperateStatus.fromName(port.getPortOperateStatus().name())) {
				ltpDto.setOperateStatus(OperateStatus.fromName(port.getPortOperateStatus().name()).toString());
			}

			// IP地址
			if (null != port.getPortIp()) {
				ltpDto.setIpAddress(port.getPortIp().getValue());
			}
			// 子网掩码
			ltpDto.setIpMask(port.getSubnetMask());
			// IPV6地址
			List<Ipv6Dto> ipv6dtos = new ArrayList<Ipv6Dto>();
			if (null != port.getPortIpv6()) {
				ipv6dtos = yangToIpv6Dto(port.getPortIpv6());
			}
			ltpDto.setIpv6Addresses(ipv6dtos);
			// EthTrunk
			ltpDto.setEthTrunk(port.getEthtrunk());
		}

		return ltpDto;
	}

	/**
	 * Replaces only null with the N/A marker; any non-null string is returned unchanged.
	 */
	private static String stringIsNull(final String inString) {
		if (null == inString) {
			return "N/A";
		}
		return inString;
	}
}
