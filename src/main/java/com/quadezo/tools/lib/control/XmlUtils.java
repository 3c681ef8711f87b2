/*
 * Parses XML response bodies into a caller-supplied map. parseXML builds a DOM with external
 * entities and DTD loading turned off, then dispatches on a request-type code to one of four
 * private parsers. Each parser puts strings or bean lists under fixed keys that callers read back.
 * The token parser also passes the token through CoControl's native routine before storing it.
 */
package com.quadezo.tools.lib.control;

import com.quadezo.tools.lib.json.IndexJiemu;
import com.quadezo.tools.lib.json.IndexLanmu;
import com.quadezo.tools.lib.json.JSONBeanF;
import com.quadezo.tools.lib.util.DeLog;
import com.quadezo.tools.lib.util.GlobeAargs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {
	private static final DeLog logger = DeLog.getLogger();

    /**
     * Codes 1, 3, 5 and 6 select the login, token, order and index parsers. Any other code parses
     * the document but leaves the map untouched.
     */
    public static void parseXML(byte[] data, int forWhat,HashMap<String,Object> dataMap) {
    	if (data == null) {
			return;
		}
		logger.e("xmlType = " + forWhat + "\n" + new String( data));
		
		// Null data returns before any logging. An empty array or a null map returns after the
		// payload has been logged.
		if(data.length == 0 || dataMap == null){
			return;
		}
		
        DocumentBuilderFactory factory = null;
        DocumentBuilder builder = null;
        Element root = null;
        ByteArrayInputStream inputStream = null;
        try {
            factory = DocumentBuilderFactory.newInstance();
            // These features stop the parser from fetching external entities or DTDs while it
            // reads the response.
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder = factory.newDocumentBuilder();
            ByteArrayInputStream in=new ByteArrayInputStream(data);
            // The stream is kept before parse is called, so the finally block closes it even when
            // parsing throws.
            inputStream = in;
            root = builder.parse(in).getDocumentElement();
            switch (forWhat) {
            case 1: // 登陆
            	parseLogin(root, dataMap);
                break;
            case 3: // queryToken
            	parseToken(root,dataMap);
            	break;
            case 5: // query order
            	parse(root, dataMap);
                break;
            case 6:
                parseIndex(root, dataMap);
                break;
            default:
                break;
        }
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}finally {
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					logger.w(e);
				}
				
			}
		}
		logger.d("...---...--->>>>>>>>Parser xml end..");
    }

    /**
     * A parser that rejects a feature only logs a warning, and parsing continues without that
     * setting.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            logger.w(e);
        }
    }
    
    /**
     * Fills "index_lanmu_list" with channels and "index_jiemu_list" with videos, built from set
     * elements under dataset elements. Each key appears only once its first item is added, so a
     * document with no matching sets adds nothing to the map.
     */
    private static void parseIndex(Element root, Map<String, Object> dataMap) {
    	ArrayList<IndexLanmu> mChannelList = new ArrayList<IndexLanmu>();
		ArrayList<IndexJiemu> mVideoList = new ArrayList<IndexJiemu>();
		String dataSet_tag = "dataset";
		String set_tag = "set";
    	NodeList dataSet_TagList = root.getElementsByTagName(dataSet_tag);
		if (dataSet_TagList == null || dataSet_TagList.getLength() <= 0) {
			return;
		}

		for (int i = 0; i < dataSet_TagList.getLength(); i++) {
			Node dataSet_Tag = dataSet_TagList.item(i);
			if (dataSet_Tag == null || dataSet_Tag.getNodeType() != Node.ELEMENT_NODE
					|| !dataSet_Tag.hasChildNodes()) {
				continue;
			}
			
			// Datasets are found at any depth, but only their direct children named "set" that
			// carry attributes are read.
			NodeList set_TagList = dataSet_Tag.getChildNodes();
			
			for (int j = 0; j < set_TagList.getLength(); j++) {
				Node tag = set_TagList.item(j);
				if (tag == null || tag.getNodeType() != Node.ELEMENT_NODE
						|| !tag.hasAttributes() || !set_tag.equals( tag.getNodeName())){
					continue;
				}
				
								
				NamedNodeMap attributes = tag.getAttributes();

				// The cname test comes first, so a set that has both cname and contentName becomes
				// a channel only. A set with neither attribute is skipped.
				if (attributes != null && attributes.getNamedItem("cname") != null) { // 栏目列表
					IndexLanmu channel = new IndexLanmu();
					if(attributes == null || attributes.getLength() <= 0){
						continue;
					}
					for (int k = 0; k < attributes.getLength(); k++) {
						Node tagNode = attributes.item(k);
						if (tagNode == null
								|| tagNode.getNodeType() != Node.ATTRIBUTE_NODE) {
							continue;
						}

						// For example, a set with cateId="7", cname="News" and nimage="a.png"
						// yields nodeId "7", cname "News" and defimage "a.png". The fimage and
						// mimage attributes are recognised but not stored.
						if ("cateId".equals(tagNode.getNodeName())) {
							channel.nodeId = tagNode.getNodeValue();
						} else if ("cname".equals(tagNode.getNodeName())) {
							channel.cname = tagNode.getNodeValue();
						} else if ("nimage".equals(tagNode.getNodeName())) {
							channel.defimage = tagNode.getNodeValue();
						} else if ("fimage".equals(tagNode.getNodeName())) {
							
						} else if ("mimage".equals(tagNode.getNodeName())) {
							
						}
					}
					mChannelList.add(channel);
					// The map holds a reference to the list itself, so repeated puts keep the same
					// growing list.
					dataMap.put("index_lanmu_list", mChannelList);
				} else if (attributes != null && attributes.getNamedItem("contentName") != null) { // 视频列表
				
					// Maps cimg to image, contparam to paramUrl, partV, partCont, and contentName
					// to name.
					IndexJiemu video = new IndexJiemu();
					if (attributes == null || attributes.getLength() <= 0) {
						continue;
					}
					for (int k = 0; k < attributes.getLength(); k++) {
						Node mNode = attributes.item(k);
						if (mNode == null
								|| mNode.getNodeType() != Node.ATTRIBUTE_NODE) {
							continue;
						}

						if ("cimg".equals(mNode.getNodeName())) {
							video.image = mNode.getNodeValue();
						} else if ("contparam".equals(mNode.getNodeName())) {
							video.paramUrl = mNode.getNodeValue();
						} else if ("partV".equals(mNode.getNodeName())) {
							video.partV = mNode.getNodeValue();
						} else if ("partCont".equals(mNode.getNodeName())) {
							video.partCont = mNode.getNodeValue();
						} else if ("contentName".equals(mNode.getNodeName())) {
							video.name = mNode.getNodeValue();
						}
					}
					mVideoList.add(video);
					dataMap.put("index_jiemu_list", mVideoList);
				}
			}
			
		}
		
	}

	/**
	 * Stores version, session and the child values of each response element as strings. Each value
	 * comes from the element's first child node, so an element whose first child is another
	 * element stores null.
	 */
	private static void parseLogin(Element root, Map<String, Object> dataMap) {
    	
		String version_tag = "version";
		String session_tag = "session";
		String response_tag = "response";
		String serial_tag = "serial";
		String type_tag = "type";
		String code_tag = "code";
    	
    	NodeList nodeList_version = root.getElementsByTagName(version_tag);
		// The value is taken only when exactly one such element exists anywhere in the document.
		// Two version elements store nothing.
		if(nodeList_version != null && nodeList_version.getLength() == 1){
			Node node = nodeList_version.item(0);
			if(node.getNodeType() == Node.ELEMENT_NODE 
					&& node.getFirstChild() != null){
				dataMap.put("version", node.getFirstChild().getNodeValue());
			}
		}
		
		NodeList nodeList_session = root.getElementsByTagName(session_tag);
		if(nodeList_session != null  && nodeList_session.getLength() == 1){
			Node node = nodeList_session.item(0);
			if(node.getNodeType() == Node.ELEMENT_NODE 
					&& node.getFirstChild() != null){
				dataMap.put("session", node.getFirstChild().getNodeValue());
			}
		}
		
		// Every response element in the tree is read in document order, so a later response
		// overwrites keys set by an earlier one.
		NodeList nodeList_response = root.getElementsByTagName(response_tag);
		for(int i = 0 ;i < nodeList_response.getLength();i++){
			
			Node node_response_root = nodeList_response.item(i);
			
			if(node_response_root != null 
					&& node_response_root.getNodeType() == Node.ELEMENT_NODE 
					&& node_response_root.hasAttributes()){
				
				// The type and serial attributes are only logged, never stored.
				NamedNodeMap attrs_response = node_response_root.getAttributes();
				logger.e(":::::::::::Attributes::::::::");
				for(int t = 0; t < attrs_response.getLength();t++){
					Node tagNode = attrs_response.item(t);
					if(tagNode != null 
							&& tagNode.getNodeValue() != null
							&& tagNode.getNodeType() == Node.ATTRIBUTE_NODE ){
						if(type_tag.equals(tagNode.getNodeName())){
							logger.e("::::::::Attributes:::::::::::"+tagNode.getNodeValue());
						}else if(serial_tag.equals(tagNode.getNodeName())){
							logger.e(":::::::::::Attributes::::::::"+tagNode.getNodeValue());
						}
					}
				}
				
			}
			if(node_response_root != null 
					&& node_response_root.getNodeType() == Node.ELEMENT_NODE 
					&& node_response_root.hasChildNodes()){
				logger.e(":::::::::::node_response_root::::::::");
				NodeList nodeList_resChild = node_response_root.getChildNodes();
				Node node = null;
				for(int j = 0; j < nodeList_resChild.getLength(); j++){
					
					node = nodeList_resChild.item(j);
					if(node != null && node.getNodeType() == Node.ELEMENT_NODE 
							&& node.getFirstChild() != null){
						
						logger.e(":::::::::::::::::::"+node.getFirstChild().getNodeValue());
						if(code_tag.equals(node.getNodeName())){
							dataMap.put("code", node.getFirstChild().getNodeValue());
						}else if("sessionID".equals(node.getNodeName())){
							dataMap.put("sessionid", node.getFirstChild().getNodeValue());
						}else if("defaultDataUrl".equals(node.getNodeName())){
							dataMap.put("defaultDataUrl", node.getFirstChild().getNodeValue());
						}else if("channelDataUrl".equals(node.getNodeName())){
							dataMap.put("channelDataUrl", node.getFirstChild().getNodeValue());
						}else if("defaultDataTime".equals(node.getNodeName())){
							dataMap.put("defaultDataTime", node.getFirstChild().getNodeValue());
						}else if("channelDataTime".equals(node.getNodeName())){
							dataMap.put("channelDataTime", node.getFirstChild().getNodeValue());
						}else if("qryMsgUrl".equals(node.getNodeName())){
							dataMap.put("qryMsgUrl", node.getFirstChild().getNodeValue());
						}else if("imagesPackingUrl".equals(node.getNodeName())){
							dataMap.put("imagesPackingUrl", node.getFirstChild().getNodeValue());
						}else if("phoneNum".equals(node.getNodeName())){
							dataMap.put("phoneNum", node.getFirstChild().getNodeValue());
						}else if("loginImg".equals(node.getNodeName())){
							dataMap.put("loginImg", node.getFirstChild().getNodeValue());
						}else if("defaultAudioImg".equals(node.getNodeName())){
							dataMap.put("defaultAudioImg", node.getFirstChild().getNodeValue());
						}else if("netType".equals(node.getNodeName())){
							dataMap.put("nettype", node.getFirstChild().getNodeValue());
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the order reply. It stores "order_tt" from the first element named "node" whose name
	 * attribute is "tt" and which has a data attribute, then builds one JSONBeanF for each set
	 * that has a ys attribute.
	 */
	private static void parse(Element root,Map<String, Object> dataMap) {
		List<JSONBeanF> mFeeList = new ArrayList<JSONBeanF>();
		
		String node_tag = "node";
		String dataset_tag = "dataset";
		String set_tag = "set";
		
		// Matching nodes are searched across the whole document, and the loop stops at the first
		// match, so only one "order_tt" is stored.
		NodeList mNodeTagList = root.getElementsByTagName(node_tag);
		if(mNodeTagList != null && mNodeTagList.getLength() > 0){
			for(int i = 0; i < mNodeTagList.getLength(); i++){
				Node item = mNodeTagList.item(i);
				if(item == null || item.getNodeType() != Node.ELEMENT_NODE 
						|| !item.hasAttributes()
						|| item.getAttributes() == null 
						|| item.getAttributes().getNamedItem("name") == null 
						|| item.getAttributes().getNamedItem("name").getNodeValue() == null
						|| !item.getAttributes().getNamedItem("name").getNodeValue().equals("tt")
						|| item.getAttributes().getNamedItem("data") == null 
						|| item.getAttributes().getNamedItem("data").getNodeValue() == null){
					continue;
				}
				dataMap.put("order_tt", item.getAttributes().getNamedItem("data").getNodeValue());
				break;
			}
		}
		
		NodeList mDataSetNodeList = root.getElementsByTagName(dataset_tag);
		if(mDataSetNodeList== null || mDataSetNodeList.getLength() <= 0){
			return;
		}
		
		
		for(int i = 0; i < mDataSetNodeList.getLength(); i++){
			Node  mDataSetNode = mDataSetNodeList.item(i);
			if(mDataSetNode == null || mDataSetNode.getNodeType() != Node.ELEMENT_NODE 
					|| !mDataSetNode.hasChildNodes()){
				continue;
			}
			
			NodeList mSetNodeList = mDataSetNode.getChildNodes();
			if(mSetNodeList == null || mSetNodeList.getLength() <= 0){
				continue;
			}
			
			for(int k = 0; k < mSetNodeList.getLength(); k++){
				Node set = mSetNodeList.item(k);
				if(set == null || set.getNodeType() != Node.ELEMENT_NODE 
						|| !set.hasAttributes() || !set_tag.equals(set.getNodeName())){
					continue;
				}
				
				// Sets without a ys attribute are dropped entirely, whatever other attributes they
				// carry.
				if(set.getAttributes().getNamedItem("ys") == null || set.getAttributes().getNamedItem("ys").getNodeValue() == null){
					continue;
				}
				
				JSONBeanF fee = new JSONBeanF();
				NamedNodeMap attrs = set.getAttributes();
				if(attrs != null && attrs.getLength() > 0){
					for(int j = 0 ; j < attrs.getLength(); j++){
						Node mAttrsNode = attrs.item(j);
						if(mAttrsNode == null || mAttrsNode.getNodeType() != Node.ATTRIBUTE_NODE 
								|| mAttrsNode.getNodeValue() == null){
							continue;
						}
						
						// For example, ys="1", typeName="vip" and title="2.00" give ys "1",
						// feeType "vip" and price "2.00". The price comes from the title
						// attribute.
						if("ys".equals(mAttrsNode.getNodeName())){
							fee.ys = mAttrsNode.getNodeValue();
						}else if("typeName".equals(mAttrsNode.getNodeName())){
							fee.feeType = mAttrsNode.getNodeValue();
						}else if("contparam".equals(mAttrsNode.getNodeName())){
							fee.paramUrl = mAttrsNode.getNodeValue();
						}else if("title".equals(mAttrsNode.getNodeName())){
							fee.price = mAttrsNode.getNodeValue();
						}else if("desc".equals(mAttrsNode.getNodeName())){
							fee.desc = mAttrsNode.getNodeValue();
						}
					}
				}
				mFeeList.add(fee);
			}
		}
		
		
		// "orderList" is put only when at least one set matched, so callers must allow for the key
		// being absent.
		if (mFeeList != null && mFeeList.size() > 0){
			dataMap.put("orderList", mFeeList);
		}
		
	
		
	}

	/**
	 * Follows the fixed path root, then body, then response, looking only at direct children at
	 * each level. Elements that are empty, or whose first child is missing, are skipped at every
	 * level. The header branch does nothing.
	 */
	private static void parseToken(Element root,Map<String,Object> dataMap){
		
		String body_tag = "body";
		String header_tag = "header";
		String response_tag = "response";
		String token_tag = "token";
		String code_tag = "code";
		
		String code = "";

		NodeList nodeList = root.getChildNodes();
		
		Node node = null;
		for (int i= 0; i< nodeList.getLength();i++)
		{
			node=nodeList.item(i);
			
			if (node.getNodeType()==Node.ELEMENT_NODE && node.getFirstChild() != null){
				logger.d(":::::::::::::::::::::::::" + node.getNodeName());
				
			} else {
				
				continue;
			}
			
			if(body_tag.equals(node.getNodeName())){	
				
				NodeList bodyList = node.getChildNodes();
				Node bodyChildnode = null;
				for(int j = 0;j < bodyList.getLength();j++){
					
					bodyChildnode=bodyList.item(j);
					if(bodyChildnode.getNodeType()==Node.ELEMENT_NODE 
							&& bodyChildnode.getFirstChild() != null){
						logger.d(":::::::::::::::::::::::::" + bodyChildnode.getNodeName());
					}else{
						continue;
					}
					
					if(response_tag.equals(bodyChildnode.getNodeName())){
						
						NodeList bodyList1 = bodyChildnode.getChildNodes();
						for(int t = 0;t < bodyList1.getLength();t++){
							Node bodyChildnode1 = bodyList1.item(t);
							if(bodyChildnode1.getNodeType()==Node.ELEMENT_NODE && bodyChildnode1.getFirstChild() != null){
								logger.d(":::::::::::5555:::::::::::::" + bodyChildnode1.getNodeName());
							}else{
								continue;
							}
							
							if(code_tag.equals(bodyChildnode1.getNodeName())){
								
								code = bodyChildnode1.getFirstChild().getNodeValue();
								// The response code is stored as a string under "success", not as
								// a boolean.
								dataMap.put("success", code);
							}else if(token_tag.equals(bodyChildnode1.getNodeName())){
							
								String xm_q = bodyChildnode1.getFirstChild().getNodeValue();
					
								// Empty tokens never get here, because empty elements are skipped
								// above. If GlobeAargs.UA is null or empty, encrb returns "" and
								// that empty string is stored under "xm_t".
								String m = CoControl.getCon().encrb(xm_q, GlobeAargs.UA);
								logger.e(":::::::::::::::XML parse Token result = " + m);
								dataMap.put("xm_t", m);
							}
						}
						
					}
				}
			}else if(header_tag.equals(node.getNodeName())){
				
			}
		}
		
		return;
	}
}
